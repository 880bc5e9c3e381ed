/*
 * Shows the booking's address as a static map image and as text, along with the logged-in user's
 * phone, and turns taps into back or confirm requests for the parent fragment. Taps on the edit
 * card or the map go back. The confirm card tracks an event and then confirms. Each request
 * reaches the parent through AddressNavigationListener.
 */
package booking3

import android.os.Bundle
import android.util.Pair
import android.view.View
import analytics.AnalyticsTracker
import app.log.ViewUtils
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.BaseFragment
import app.ui.binding.ScrollCardsBinding
import com.renrinex.base.models.Location
import com.renrinex.base.models.Order
import com.mivobex.data.preferences.PreferencesManager

class ConfirmAddressFragment : BaseFragment<ScrollCardsBinding>(ResourceIds.scroll_cards) {

    companion object Factory {
        fun newInstance(booking: Order): ConfirmAddressFragment {
            val fragment = ConfirmAddressFragment()
            val bundle = Bundle()
            bundle.putSerializable("argument_booking", booking)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Resolved on first use from the parent fragment. It is null when there is no parent, and a
     * parent that does not implement the interface makes the cast throw.
     */
    private val listener : AddressNavigationListener? by lazy {
        resolveParentListener(this)
    }

    override fun onViewReady() {
        super.onViewReady()
        arguments?.let { bundle ->
            (bundle.getSerializable("argument_booking") as Order?)?.let { booking ->
                ViewUtils.loadImage(
                    context,
                    Location.getStaticMapUrl(
                        "YOUR_GOOGLE_MAPS_API_KEY",
                        booking.lat, booking.lng,
                        mapZoom
                    ),
                    binding.iconThree,
                    true
                )
                binding.titleText.setText(booking.fullAddress)
            }
            // The phone is filled whenever arguments exist, even when the booking in them is
            // missing.
            val user = PreferencesManager.getInstance().loggedInUser
            binding.captionText.setText(user?.telephone)
        }
        binding.cardOne.setOnClickListener(::onEditClicked)
        binding.iconThree.setOnClickListener(::onMapClicked)
        binding.cardTwo.setOnClickListener(::onConfirmClicked)
    }

    override fun createBinding(view: View) = ScrollCardsBinding.bind(view)

    private fun resolveParentListener(fragment: ConfirmAddressFragment): AddressNavigationListener? = fragment.parentFragment as AddressNavigationListener?

    private fun onMapClicked(view: View) = onBackClicked ()
    private fun onConfirmClicked(view: View) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.confirm_address, Pair.create("category", "Confirm Address"))
        listener?.onConfirm()
    }

    private fun onEditClicked(view: View) = onBackClicked()
    /**
     * Both edit taps and map taps land here, so they log the same back event.
     */
    private fun onBackClicked() {
        AnalyticsTracker.getInstance().trackEvent(StringResources.back_clicked, Pair.create("category", "Confirm Address"))
        listener?.onBack()
    }

    private val mapZoom = 19
    /**
     * Implemented by the hosting pager fragment, which passes the calls on to its own callback.
     */
    interface AddressNavigationListener {
        fun onBack()
        fun onConfirm()
    }
}
