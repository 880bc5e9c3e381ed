/*
 * Tracks an extension picker for one order. updateOrder supplies the order, loadExtensions fetches
 * the options for its first item, and selectExtension records the user's choice. Every change
 * hands the current ViewState to a with-function that returns a copy, so fields a step does not
 * touch keep their values. createBlockOptions converts between options and BlockOptionModel rows,
 * looking chosen rows up in the loaded list. updateOrder has to run before loadExtensions, or
 * there is no order and nothing is requested.
 */
package app.payment.sheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.rx.launchIn
import app.fragment.ext.subscribeMaybe
import app.blockoptions.BlockOptionModel
import app.blockoptions.ObjectConverter
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.log.AppLogger
import app.resources3.StringResources
import app.startup.ResponseParser
import com.renrinex.base.models.Order
import com.renrinex.base.models.category.SpecialityOption
import com.mivobex.data.network.interactors.OrderInteractor

class ExtensionSelectionViewModel(
    private val appointmentInteractor: OrderInteractor,
    private val trackingClient: AnalyticsTracker
) : ViewModel() {

    /**
     * Seeded with a default ViewState, so state.value starts in IdleState with no order and an
     * empty list.
     */
    private val mutableState: SingleLiveEvent<ViewState> = SingleLiveEvent(ViewState())

    val state: LiveData<ViewState> = mutableState

    sealed interface LoadState {
        object IdleState : LoadState
        object ErrorState : LoadState
        object LoadedState : LoadState
    }

    data class ViewState(
        val loadState: LoadState = LoadState.IdleState,
        val appointment: Order? = null,
        val selectedExtension: SpecialityOption? = null,
        val extensions: List<SpecialityOption> = emptyList(),
        val errorCode: String? = null
    )

    /**
     * Does nothing if the order, its orderId, its first item or that item's serviceId is null.
     * Only the first item's service is queried, and results that are not SpecialityOption are
     * dropped.
     */
    fun loadExtensions() {
        getOrder()?.let { order ->
            order.orderId?.let { orderId ->
                getOrder()?.items?.firstOrNull()?.let { item ->
                    item.serviceId?.let { serviceId ->
                        appointmentInteractor.getOrderOptions(orderId, serviceId)
                            .subscribeMaybe(
                                { onExtensionsLoaded(it.filterIsInstance<SpecialityOption>()) },
                                { onLoadError(it) }
                            )
                            .launchIn(viewModelScope)
                    }
                }
            }
        }
    }

    /**
     * The event is tracked before the state changes, and the selection also resets loadState to
     * IdleState.
     */
    fun selectExtension(extension: SpecialityOption) {
        trackingClient.trackEvent(StringResources.event_extension_selected)
        mutableState.updateValue { withSelectedExtension(extension, this) }
    }

    fun updateOrder(appointment: Order) {
        mutableState.updateValue { withOrder(appointment, this) }
    }

    fun createBlockOptions(extensionUnavailableLabel: String, priceLabel: String?): ObjectConverter {
        return object : ObjectConverter {
            override fun toModel(item: Any?): BlockOptionModel {
                // The cast throws ClassCastException for any item that is not a SpecialityOption.
                return toBlockOption(item as SpecialityOption)
            }

            override fun fromModel(blockOption: BlockOptionModel): SpecialityOption {
                // The row id is parsed as an Int and matched against the loaded list; a
                // non-numeric id throws NumberFormatException, and an id not in the list fails
                // checkNotNull.
                return checkNotNull(state.value?.extensions?.firstOrNull { it.id == blockOption.id.toInt() })
            }

            fun toBlockOption(item: SpecialityOption): BlockOptionModel {
                // A null availability counts as unavailable.
                val isAvailable = item.isAvailable ?: false
                val subtitle = if (!isAvailable) {
                    extensionUnavailableLabel
                } else {
                    // Null parts are dropped: ("From", "10.00") gives "From 10.00", (null,
                    // "10.00") gives "10.00", and both null give an empty subtitle.
                    listOfNotNull(priceLabel, item.localisedExactPrice).joinToString(" ")
                }

                return BlockOptionModel(
                    item.id.toString(),
                    item.name,
                    subtitle,
                    item.isSelected ?: false,
                    isAvailable
                )
            }
        }
    }

    fun getSelectedExtension(): SpecialityOption? {
        return state.value?.selectedExtension
    }

    private fun onLoadError(e: Throwable) {
        // The error is logged, then stored as a parsed error code with ErrorState.
        AppLogger.logException(getClassName(), "error fetching extensions", e)
        mutableState.updateValue { withError(e, this) }
    }

    private fun onExtensionsLoaded(options: List<SpecialityOption>) {
        mutableState.updateValue { withLoadedExtensions(options, this) }
    }

    private fun getOrder(): Order? {
        return state.value?.appointment
    }

    private fun withOrder(
        appointment: Order?,
        state: ViewState
    ): ViewState {
        // Resets loadState to IdleState but keeps previously loaded extensions and selection.
        return state.copy(appointment = appointment, loadState = LoadState.IdleState)
    }

    private fun withError(error: Throwable, state: ViewState): ViewState {
        return state.copy(errorCode = ResponseParser.parseErrorCode(error), loadState = LoadState.ErrorState)
    }

    private fun withLoadedExtensions(
        options: List<SpecialityOption>,
        state: ViewState
    ): ViewState {
        // The selection becomes the first option flagged isSelected, or null if none is flagged,
        // replacing any earlier selection.
        return state.copy(
            extensions = options,
            selectedExtension = options.firstOrNull { it.isSelected ?: false },
            loadState = LoadState.LoadedState
        )
    }

    private fun withSelectedExtension(
        extension: SpecialityOption?,
        state: ViewState
    ): ViewState {
        return state.copy(selectedExtension = extension, loadState = LoadState.IdleState)
    }
}
