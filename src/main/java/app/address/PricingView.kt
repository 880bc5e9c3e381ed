/*
 * Defines a screen that displays pricing, with default methods that route state changes through
 * PricingViewHelper. observeViewState takes a ViewState whose load state selects the loading,
 * pricing, error or empty display. The pricing and error paths call back into the view's
 * setPricing, showAction and parent, and use the presenter for the total price and for reloads.
 */
package app.address

import android.view.View
import com.renrinex.base.data.network.responses.basket.ActivePricing

interface PricingView {
    fun showLoading()
    fun showError(errorCode: String?) = PricingViewHelper.showRetryState(this, errorCode)
    fun showPricing(pricing: ActivePricing?) = PricingViewHelper.showPricingState(this, pricing)
    fun observeViewState(viewState: PricingView2.ViewState) = PricingViewHelper.renderViewState(this, viewState)
    fun showEmpty()
    fun setPricing(pricing: ActivePricing?)

    fun showAction(message: String?, listener: View.OnClickListener)

    val parent: PricingListener?

    val presenter: PricingView2

    object PricingViewHelper {
        fun renderViewState(view: PricingView, viewState: PricingView2.ViewState) {
            // Each of the four load states maps to exactly one view call. Loaded passes the
            // pricing, which may be null, and Failed passes the error code.
            when (viewState.loadState) {
                PricingView2.LoadState.Loading -> view.showLoading()
                PricingView2.LoadState.Loaded -> view.showPricing(viewState.pricing)

                PricingView2.LoadState.Failed -> {
                    view.showError(viewState.errorCode)
                }
                PricingView2.LoadState.Idle -> view.showEmpty()
            }

        }

        fun showPricingState(
            view: PricingView,
            pricing: ActivePricing?
        ) {
            // The parent is told the total price, expected price and expected charge, which are null
            // when pricing is null. No parent means no notification.
            view.showLoading()
            view.parent?.onPricingUpdated(
                view.presenter.getTotalPrice(),
                pricing?.expectedPrice,
                pricing?.expectedCharge
            )
            // setPricing runs last, after showLoading and after the parent has been notified.
            view.setPricing(pricing)
        }

        fun showRetryState(
            view: PricingView,
            errorMessage: String?
        ) {
            view.showLoading()
            // Clears any shown pricing, then shows the error message with an action whose click
            // asks the presenter to reload.
            view.setPricing(null)
            view.showAction(errorMessage, View.OnClickListener {
                view.presenter.reload()
            })
        }
    }
}
