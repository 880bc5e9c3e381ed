/*
 * Holds the order and speciality option for a pricing screen and supplies PricingView2 with the
 * request that fetches their pricing, a coroutine scope and a view state event.
 */
package app.di5

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.PricingView2
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.log.AppLogger
import com.renrinex.base.models.Order
import com.renrinex.base.models.category.SpecialityOption
import com.mivobex.data.network.interactors.OrderInteractor

class PricingViewModel(
    private val appointmentInteractor: OrderInteractor,
) : ViewModel(),
    PricingView2 {

    private var order: Order? = null
    private var speciality: SpecialityOption? = null

    fun setOrder(order: Order?) {
        this.order = order
    }

    fun setSpeciality(speciality: SpecialityOption?) {
        this.speciality = speciality
    }

    override val state = SingleLiveEvent(PricingView2.ViewState())

    val viewState: LiveData<PricingView2.ViewState> = state

    override val scope = viewModelScope

    /**
     * A getter, so it is rebuilt on each read from the current order and speciality; it stays null
     * unless the order has an orderId, its first item has a serviceId and a speciality is set, in
     * which case getOrderPricing receives those three ids.
     */
    override val pricingRequest
        get() = order?.orderId?.let { orderId ->
            order?.items?.firstOrNull()?.serviceId?.let { serviceId ->
                speciality?.let { speciality ->
                    appointmentInteractor.getOrderPricing(
                        orderId,
                        serviceId,
                        speciality.id
                    )
                }
            }
        }

    /**
     * Logs the failure before leaving the rest of the error handling to PricingView2.
     */
    override fun onError(throwable: Throwable) {
        AppLogger.logException(getClassName(), "error fetching pricing for extension", throwable)
        super.onError(throwable)
    }
}
