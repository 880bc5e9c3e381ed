/*
 * Turns a purchase API response into a view result: base 3-D Secure handling goes first and ends
 * the call if it takes over, then a successful response with a body hides loading, otherwise the
 * client's error message shows.
 */
package app.membership.payment

import android.app.Activity
import retrofit2.Response as ApiResponse
import payment.PaymentPresenter
import app.startup.AppPlugin

class PurchasePresenter(
    private val view: PaymentView,
    private val networkClient: AppPlugin,
) : PaymentPresenter<PaymentView>(view) {

    fun handlePurchaseResponse(
        activity: Activity,
        response: ApiResponse<*>,
        price: Double,
    ) {
        if (handleThreeDSecure(activity, response, price)) {
            return
        }

        if (response.isSuccessful() && response.body() != null) {
            view.hideLoading()
        } else {
            view.showError(networkClient.getErrorMessage(response))
        }
    }

}
