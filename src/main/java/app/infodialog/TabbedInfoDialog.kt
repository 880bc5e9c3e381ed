/*
 * Shows a bottom sheet in which three info pages sit in a swipeable pager with pagination dots.
 * The page fragments are created when the dialog instance is constructed and are handed to
 * TabPagerAdapter through the child fragment manager. setupDialog first makes the back button and
 * the title text dismiss the sheet, then builds the pager.
 */
package app.infodialog

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.OnboardingPagerBinding
import optionsdialog.BaseBottomSheetDialogFragment
import app.resources3.DrawableIds
import app.resources3.StringResources

class TabbedInfoDialog : BaseBottomSheetDialogFragment<OnboardingPagerBinding, Any, BaseBottomSheetDialogFragment.ResultCallback>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        OnboardingPagerBinding.inflate(inflater, container, false)


    /**
     * These are built once per dialog instance, so each dialog owns its own three page fragments,
     * and the adapter serves them by position.
     */
    private val pages = listOf(
        InfoPageFragment.newInstance(StringResources.firstPageTitle, StringResources.firstPageDescription, DrawableIds.infoPageIcon),
        InfoPageFragment.newInstance(StringResources.secondPageTitle, StringResources.secondPageDescription, DrawableIds.secondPageIcon),
        InfoPageFragment.newInstance(StringResources.thirdPageTitle, StringResources.thirdPageDescription, DrawableIds.infoPageIcon)
    )

    companion object {
        fun newInstance(): TabbedInfoDialog {
            return TabbedInfoDialog()
        }
    }

    private fun setupViewPager() {
        val pagerAdapter =
            TabPagerAdapter(
                childFragmentManager,
                pages
            )
        binding.viewPager.adapter = pagerAdapter
        // Setting the offscreen limit to the page count (3) keeps every page alive, so swiping
        // never rebuilds a page's views.
        binding.viewPager.offscreenPageLimit = pages.size
        binding.paginationDots.setViewPager(binding.viewPager)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        binding.backButton.setOnClickListener { onCloseClick(it) }
        setupViewPager()

        binding.titleText.setOnClickListener {  onDoneClick(it) }

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onDoneClick(view: View) {
        dismiss()
    }
}
