/*
 * Shows a non-cancellable bottom sheet that steps through a booking in a ViewPager2: an address
 * confirmation page and, when the therapist drives, a parking notes page. setupDialog builds the
 * page list from the booking in arguments. One action button then either advances a page or, on
 * the last page, submits the notes to the callback. Back and confirm taps on the address page
 * reach this fragment through AddressNavigationListener, and it passes them on to the callback.
 */
package booking3

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.resources3.StringResources
import app.ui.binding.OnboardingBinding
import com.renrinex.base.models.Order
import com.renrinex.base.models.TransportType
import optionsdialog.BaseBottomSheetDialogFragment

class BookingPagerFragment :
    BaseBottomSheetDialogFragment<OnboardingBinding, Any, BookingPagerFragment.BookingPagerListener>(),
    ViewPager.OnPageChangeListener,
    ConfirmAddressFragment.AddressNavigationListener {

    companion object Factory {
        fun newInstance(booking: Order): BookingPagerFragment {
            val fragment = BookingPagerFragment()
            val bundle = Bundle()
            // The key must match the one read back in setupDialog.
            bundle.putSerializable("argument_booking", booking)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The argument is the selected position: page 0 shows next, and any later page shows confirm,
     * because the last page submits.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(state: Int) {
            if (state == 0) {
                binding.actionButton.setText(getString(StringResources.next))
            } else {
                binding.actionButton.setText(getString(StringResources.confirm))
            }
        }
    }

    /**
     * Hosts implement this to receive submit, back and confirm; onResult is left empty.
     */
    abstract class BookingPagerListener: BaseBottomSheetDialogFragment.ResultCallback() {
        abstract fun onSubmit(parkingNotes: String?)
        abstract fun onBack()
        abstract fun onConfirm()
        override fun onResult(result: Any?) {
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // Back presses and taps outside do not dismiss the sheet.
        isCancelable = false
        arguments?.let {
                bundle ->
            (bundle.getSerializable("argument_booking") as Order?) ?.let { booking ->
                val pages = buildPages(booking)
                setupPager(pages)
                setupNextButton(pages)
            }
        }
    }

    /**
     * The address page always comes first, so the list is never empty. For example, a booking
     * whose first active product has a driving therapist yields two pages.
     */
    private fun buildPages(booking: Order): List<Fragment>{
        val pages = mutableListOf<Fragment>()
        pages.add(ConfirmAddressFragment.newInstance(booking))
        // The transport type comes from the first item that is a product and not cancelled.
        // If there is no such item or no therapist, no parking page is added.
        val foundTransport = booking.items.firstOrNull { !it.isCancelled && it.isProduct }?.therapist?.transportOptions?.type
        if (foundTransport == TransportType.DRIVING.label) {
            pages.add(ParkingNotesFragment.newInstance(booking))
        }
        return pages
    }

    override fun onBack() = callback?.onBack() ?: Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Removes the callback added in setupPager; with a single page it was never added.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = OnboardingBinding.inflate(inflater, container, false)

    override fun onPageSelected(position: Int) {
        if (position == 0)
            binding.actionButton.setText("Next")
        else
            binding.actionButton.setText("Confirm")
    }

    override fun onConfirm() = callback?.onConfirm() ?: Unit

    /**
     * With one page the first click already submits, so the label starts as confirm.
     */
    private fun setupNextButton(pages: List<Fragment>) {
        if (pages.size == 1) {
            binding.actionButton.setText(getString(StringResources.confirm))
        }
        binding.actionButton.setOnClickListener { view -> onNextClicked(pages, view) }
    }

    /**
     * For example, with two pages a click on page 0 moves to page 1, and a click on page 1
     * submits. With only the address page, the first click submits null notes, because the list
     * holds no ParkingNotesFragment.
     */
    private fun onNextClicked(pages: List<Fragment>, view: View) {
        if (binding.viewPager.currentItem == pages.size - 1) {
            val parkingNotesFragment = pages.firstOrNull { it is ParkingNotesFragment } as ParkingNotesFragment?
            callback?.onSubmit(parkingNotesFragment?.getParkingNotes())
        } else {
            binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1)
        }
    }

    private fun setupPager(
        pages: List<Fragment>
    ) {
        binding.viewPager.adapter = FragmentListAdapter(pages, this)
        binding.viewPager.setCurrentItem(0)
        // Swiping is off, so pages change only through the action button.
        binding.viewPager.isUserInputEnabled = false
        // The relabel callback and the dots are needed only with more than one page; since
        // buildPages never returns an empty list, size != 1 means at least two.
        if (pages.size > 1) {
            binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        }
        if (pages.size != 1) {
            val pagerDots = binding.paginationDots
            pagerDots.visibility = View.VISIBLE
            pagerDots.setViewPager(binding.viewPager)
        }
    }
}
