package app.address

import android.view.View
import com.renrinex.base.data.network.responses.basket.ActivePricing

interface PricingView {
    fun showLoading()
    fun showError(errorCode: String?)
    fun showPricing(pricing: ActivePricing?)
    fun showEmpty()
    fun setPricing(pricing: ActivePricing?)

    fun showAction(message: String?, listener: View.OnClickListener)

    fun getParent(): AddressPickListener?

    fun getPresenter(): PricingPresenter

    object PricingViewHelper {
        /**
         * Each load state maps to exactly one view call. Loaded passes the pricing on even when it
         * is null.
         */
        fun renderViewState(view: PricingView, viewState: PricingPresenter.ViewState) {
            when (viewState.loadState) {
                PricingPresenter.LoadState.Loading -> view.showLoading()
                PricingPresenter.LoadState.Loaded -> view.showPricing(viewState.activePricing)

                PricingPresenter.LoadState.Failed -> {
                    view.showError(viewState.errorCode)
                }
                PricingPresenter.LoadState.Idle -> view.showEmpty()
            }

        }

        fun showPricingState(
            view: PricingView,
            pricing: ActivePricing?
        ) {
            // The parent is told the basket id, expected price and expected charge, which are null
            // when pricing is null. No parent means no notification.
            view.showLoading()
            view.getParent()?.onAddressPicked(
                view.getPresenter().getBasketId(),
                pricing?.expectedPrice,
                pricing?.expectedCharge
            )
            view.setPricing(pricing)
        }

        fun showRetryState(
            view: PricingView,
            errorMessage: String?
        ) {
            view.showLoading()
            view.setPricing(null)
            // The presenter is fetched when the click happens, not when the listener is created.
            view.showAction(errorMessage, View.OnClickListener {
                view.getPresenter().reload()
            })
        }
    }
}
