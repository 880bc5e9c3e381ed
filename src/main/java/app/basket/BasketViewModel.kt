/*
 * Holds the basket screen's view state and exposes it as LiveData, along with a lazily built
 * membership banner. Each setter uses updateValue to swap in a data-class copy with one field
 * changed, so the other fields carry over. The appointmentContext and isBasketEmpty getters read
 * the latest held state.
 */
package app.basket

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.banner.BannerActionModel
import app.fragment.ext.SingleLiveEvent
import app.livedata.updateValue
import app.resources3.DrawableIds
import com.renrinex.base.data.network.responses.basket.AppointmentContext
import com.mivobex.data.ConfigProvider
import com.mivobex.data.preferences.PreferencesManager

class BasketViewModel(
    private val configProvider: ConfigProvider,
    private val preferencesManager: PreferencesManager,
) : ViewModel() {

    /**
     * Starts from a default ViewState, so the basket counts as empty and checkout is off until the
     * setters change them.
     */
    private val stateHolder = SingleLiveEvent(ViewState())
    val state: LiveData<ViewState> = stateHolder

    val appointmentContext: AppointmentContext?
        get() = stateHolder.value?.appointmentContext

    // Membership banner configured for the user's home country and city, if any
    val banner: BannerActionModel? by lazy {
        // Built once, on first access. It needs both the home city id and the home country id; if
        // either is null, or the config returns nothing, banner is null. The pair is built city
        // first but passed country first.
        preferencesManager.loggedInUser
            ?.homeCity?.id
            ?.let { cityId ->
                preferencesManager.loggedInUser
                    ?.homeCountry?.id
                    ?.let { countryId -> cityId to countryId }
            }
            ?.let { (cityId, countryId) -> configProvider.getCheckoutMembershipBanner(countryId, cityId) }
            ?.let {
                BannerActionModel(
                    title = it.bannerText,
                    logoRes = DrawableIds.membershipBannerLogo,
                    buttonText = it.buttonText,
                    uri = it.url,
                )
            }
    }

    /**
     * Falls back to true when no state value is held.
     */
    val isBasketEmpty
        get() = stateHolder.value?.isBasketEmpty ?: true

    fun setLoading(value: Boolean) = stateHolder.updateValue {
        copy(loading = value)
    }

    fun setAppointmentContext(context: AppointmentContext?) = stateHolder.updateValue {
        copy(appointmentContext = context)
    }

    fun setCanPurchaseMembership(value: Boolean) = stateHolder.updateValue {
        copy(canPurchaseMembership = value)
    }

    fun setBasketEmpty(value: Boolean) = stateHolder.updateValue {
        copy(isBasketEmpty = value)
    }

    fun setCanCheckOut(value: Boolean) = stateHolder.updateValue {
        copy(canCheckOut = value)
    }

    data class ViewState(
        val isBasketEmpty: Boolean = true,
        val canCheckOut: Boolean = false,
        val canPurchaseMembership: Boolean = false,
        val appointmentContext: AppointmentContext? = null,
        val errorCode: String? = null,
        val loading: Boolean = false,
    )

}
