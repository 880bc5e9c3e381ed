/*
 * Runs the gift voucher picker: it fetches the cities, then fetches treatment vouchers per city
 * and caches them, while amount vouchers come from a fixed city table built from VoucherProvider.
 * Two holders share the state: viewState keeps load state, selections, both caches and the last
 * error code, and vouchersState carries what the treatment voucher list should show. Treatment
 * vouchers are keyed by city id, but amount vouchers are keyed and matched by city name, so
 * selectCity must come before loadVouchers, findVouchersForCity or getCurrencyCode.
 */
package giftvoucher3

import analytics.AnalyticsTracker
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrinex.base.models.City
import com.renrinex.base.models.giftvouchers.TreatmentVouchers
import com.renrinex.base.models.giftvouchers.Voucher
import com.mivobex.data.network.interactors.CitiesInteractor
import com.mivobex.data.network.interactors.TreatmentVouchersInteractor
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.startup.ResponseParser
import app.livedata.updateValue
import app.log.logException
import app.resources3.StringResources
import app.rx.addTo
import app.rx.subscribeBy

class GiftVouchersSelectGiftViewModel(
    private val tracker: AnalyticsTracker,
    private val voucherCreator: VoucherProvider,
    private val citiesInteractor: CitiesInteractor,
    private val giftVouchersInteractor: TreatmentVouchersInteractor,
) : ViewModel() {
    /**
     * Starts at Hidden and only ever holds an Actions value for the treatment voucher list; it is
     * separate from viewState.
     */
    private val vouchersState = SingleLiveEvent<Actions>(Actions.Hidden)
    val vouchersLiveData: LiveData<Actions> = vouchersState

    private val viewState = SingleLiveEvent(ViewState())
    val viewStateLiveData: LiveData<ViewState> = viewState

    val cities: List<City>? get() = viewState.value?.cities

    val selectedCity: City? get() = viewState.value?.selectedCity

    val selectedVoucher: Voucher? get() = viewState.value?.selectedVoucher

    val selectedVoucherType: GiftVoucherType?
        get() = viewState.value?.selectedVoucherType

    /**
     * Marks CitiesLoading first; success stores the list with CitiesLoaded, and failure logs and
     * stores CitiesError with the code parsed from the error. The subscription is added to
     * viewModelScope.
     */
    fun loadCities() {
        viewState.updateValue { copy(loadState = LoadState.CitiesLoading) }
        citiesInteractor.fetchCities()
            .subscribeBy(
                { cities ->
                    viewState.updateValue { copy(loadState = LoadState.CitiesLoaded, cities = cities as List<City>) }
                },
                { error ->
                    logException(getClassName(), "error fetching cities", error)
                    viewState.updateValue {
                        copy(
                            loadState = LoadState.CitiesError,
                            errorCode = ResponseParser.parse(error)
                        )
                    }
                }
            )
            .addTo(viewModelScope)
    }

    /**
     * The defaults read the selected city's id and the cached treatment map at call time. With no
     * city nothing happens; a cache hit re-emits the stored list without touching loadState;
     * otherwise it marks VouchersLoading and fetches.
     */
    fun loadVouchers(
        cityName: String? = selectedCity?.id,
        cityToTreatmentVouchers: Map<String, List<TreatmentVouchers>>? = viewState.value?.cityToTreatmentVouchersMap
    ) {
        when (cityName) {
            null -> {
            }

            else -> when (val treatmentVouchersForCity = cityToTreatmentVouchers?.get(cityName)) {
                null -> {
                    viewState.updateValue { copy(loadState = LoadState.VouchersLoading) }
                    // Only TreatmentVouchers elements of the response are kept.
                    giftVouchersInteractor.fetchTreatmentVouchers(cityName)
                        .subscribeBy(
                            { vouchers -> onVouchersLoaded(cityName, vouchers.filterIsInstance<TreatmentVouchers>()) },
                            { error -> onVouchersError(cityName, error) }
                        )
                        .addTo(viewModelScope)
                }

                else -> {
                    vouchersState.updateValue { Actions.ShowTreatmentVouchers(treatmentVouchersForCity) }
                }
            }
        }
    }

    /**
     * The cache and the last vouchers action are left as they were, so the list keeps what it
     * showed before.
     */
    private fun onVouchersError(cityId: String, error: Throwable) {
        logException(getClassName(), "error fetching treatment vouchers for $cityId", error)
        viewState.updateValue {
            copy(
                loadState = LoadState.VouchersError,
                errorCode = ResponseParser.parse(error)
            )
        }
    }

    /**
     * vouchersState is set before viewState, so the list gets the vouchers before the state turns
     * VouchersLoaded.
     */
    private fun onVouchersLoaded(cityId: String, vouchers: List<TreatmentVouchers>) {
        vouchersState.updateValue { Actions.ShowTreatmentVouchers(vouchers) }
        viewState.updateValue {
            // Caches the vouchers in the current state's map before copying it
            cityToTreatmentVouchersMap[cityId] = vouchers
            // copy() is shallow, so the new state carries the same map object that was just
            // written, and the next loadVouchers for this city hits the cache.
            copy(loadState = LoadState.VouchersLoaded)
        }
    }

    /**
     * Matches the city name against the map keys ignoring case and takes the first match: "london"
     * finds the "London" entry. A null name, a null map or no matching key gives null.
     */
    fun findVouchersForCity(
        cityName: String? = selectedCity?.name,
        cityToAmountVouchers: Map<String, List<Voucher>>? = this.viewState.value?.cityToAmountVouchersMap
    ): List<Voucher>? = when (cityName) {
        null -> null
        else -> when (cityToAmountVouchers) {
            null -> null
            else -> cityToAmountVouchers.keys.firstOrNull { cityName.equals(it, ignoreCase = true) }?.let {
                cityToAmountVouchers[it]
            }
        }
    }

    /**
     * Only Paris, in any case, maps to EUR; a null name or any other city maps to GBP.
     */
    fun getCurrencyCode(cityName: String? = selectedCity?.name): String {
        return when {
            cityName == null -> CURRENCY_GBP
            cityName.equals(CITY_NAME_PARIS, ignoreCase = true) -> CURRENCY_EUR
            else -> CURRENCY_GBP
        }
    }

    // Removes every zero digit from the formatted amount
    fun getFormattedZeroAmount(): String =
        voucherCreator.formatAmount(0.0, getCurrencyCode()).replace("0", "")

    /**
     * The selected voucher is cleared because the voucher lists differ per city; vouchers are not
     * loaded here.
     */
    fun selectCity(city: City) {
        viewState.updateValue {
            copy(loadState = LoadState.Idle, selectedCity = city, selectedVoucher = null)
        }
    }

    fun selectVoucher(voucher: Voucher) {
        // A custom amount voucher is not stored as selected: the list is told to clear and only
        // the event is tracked.
        if (voucher.isCustomAmount) {
            vouchersState.updateValue { Actions.Cleared }
            tracker.trackEvent(StringResources.customAmountSelected)
        } else {
            viewState.updateValue { copy(loadState = LoadState.Idle, selectedVoucher = voucher) }
            when {
                // A null treatmentId picks the voucher-name event with name and amount; otherwise
                // the treatment event sends the name as label.
                voucher.treatmentId == null -> {
                    tracker.trackEvent(
                        StringResources.voucherNameSelected,
                        Pair("name", voucher.name),
                        Pair("amount", voucher.value),
                    )
                }

                else -> {
                    tracker.trackEvent(
                        StringResources.treatmentVoucherSelected,
                        Pair("label", voucher.name),
                        Pair("amount", voucher.value)
                    )
                }
            }
        }
    }

    fun selectVoucherType(voucherType: GiftVoucherType) {
        viewState.updateValue {
            copy(loadState = LoadState.Idle, selectedVoucher = null, selectedVoucherType = voucherType)
        }
        when (voucherType) {
            is GiftVoucherType.TreatmentType -> {
                tracker.trackEvent(StringResources.treatmentTypeSelected)
            }
            else -> {
                tracker.trackEvent(StringResources.amountTypeSelected)
            }
        }
        // The check is true when the map is null or empty, so the fixed table is built once, on
        // the first switch to AmountType.
        if (voucherType is GiftVoucherType.AmountType &&
            (viewState.value?.cityToAmountVouchersMap?.isEmpty() != false)
        ) {
            loadAmountVouchers()
        }
    }

    /**
     * The voucher is created in the currency of the selected city.
     */
    fun createVoucher(customAmountLabelCode: Int, customAmountInput: Double) =
        voucherCreator.createVoucher(
            customAmountLabelCode,
            customAmountInput,
            getCurrencyCode()
        )

    /**
     * Birmingham and Manchester share the gbpVouchers list, London gets gbpPlusVouchers and Paris
     * gets eurVouchers.
     */
    private fun loadAmountVouchers() {
        val cityToAmountVouchers = hashMapOf(
            CITY_NAME_BIRMINGHAM to voucherCreator.gbpVouchers,
            CITY_NAME_MANCHESTER to voucherCreator.gbpVouchers,
            CITY_NAME_LONDON to voucherCreator.gbpPlusVouchers,
            CITY_NAME_PARIS to voucherCreator.eurVouchers,
        )
        viewState.updateValue { copy(cityToAmountVouchersMap = cityToAmountVouchers) }
    }

    /**
     * Starts Idle with no city, no voucher, empty caches and TreatmentType selected.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Idle,
        val selectedCity: City? = null,
        val selectedVoucher: Voucher? = null,
        val cities: List<City> = emptyList(),
        val selectedVoucherType: GiftVoucherType = GiftVoucherType.TreatmentType,
        val cityToAmountVouchersMap: MutableMap<String, List<Voucher>> = mutableMapOf(),
        val cityToTreatmentVouchersMap: MutableMap<String, List<TreatmentVouchers>> = mutableMapOf(),
        val errorCode: String? = null
    )

    /**
     * Hidden is the start value, ShowTreatmentVouchers carries one city's list, and Cleared
     * follows a custom amount pick.
     */
    sealed interface Actions {
        object Hidden : Actions
        data class ShowTreatmentVouchers(
            val vouchers: List<TreatmentVouchers>
        ) : Actions

        object Cleared : Actions
    }

    /**
     * Each load has its loading, loaded and error states; Idle follows any selection.
     */
    sealed interface LoadState {
        object Idle : LoadState
        object CitiesLoading : LoadState
        object CitiesLoaded : LoadState
        object CitiesError : LoadState
        object VouchersLoading : LoadState
        object VouchersLoaded : LoadState
        object VouchersError : LoadState
    }

    /**
     * The city names serve both as keys of the amount voucher table and as the test for EUR.
     */
    companion object {
        const val CITY_NAME_LONDON = "London"
        const val CITY_NAME_PARIS = "Paris"
        const val CITY_NAME_BIRMINGHAM = "Birmingham"
        const val CITY_NAME_MANCHESTER = "Manchester"
        const val CURRENCY_EUR = "EUR"
        const val CURRENCY_GBP = "GBP"
    }
}
