/*
 * Fetches the therapists time-range filter and keeps it in a ViewState held in filterState,
 * exposed read-only through state. load sets Loading and subscribes; the callbacks then copy the
 * state to Loaded with the filter, or to Error with a code. getCurrentFilter and getOptions read
 * the filter directly from the latest held state. As a result, they give null or an empty list
 * until a fetch succeeds.
 */
package booking2

import com.renrinex.base.models.therapists.TherapistsFilterOption
import androidx.lifecycle.LiveData
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.log.AppLogger
import app.fragment.ext.getClassName
import com.renrinex.base.models.therapists.TherapistsFilter
import com.mivobex.data.network.interactors.TherapistInteractor
import app.base.BaseViewModel

class TherapistsViewModel(
    private val therapistsInteractor: TherapistInteractor
) : BaseViewModel() {
    private val filterState = SingleLiveEvent(ViewState.initial())
    private val state = filterState as LiveData<ViewState>

    fun load() {
        updateState(filterState) {
            setLoading(it)
        }

        addDisposable(subscribeMaybe(therapistsInteractor.fetchTimeRangeFilter(),
            this::onFiltersLoaded,
            this::onFiltersError))
    }

    /**
     * Returns null before any successful load. After an Error it still returns the filter from an
     * earlier success, because withError copies that field unchanged.
     */
    fun getCurrentFilter(): TherapistsFilter? {
        return filterState.value?.timeRangeFilter
    }

    fun getOptions(): List<TherapistsFilterOption> {
        // Falls back to an empty list when no filter is held, so callers need no null check.
        return getCurrentFilter()?.options ?: emptyList()
    }

    fun getState(): LiveData<ViewState> {
        return state
    }

    private fun setLoading(
        viewState: ViewState
    ) = viewState.copy(
        loadState = LoadState.Loading
    )

    private fun onFiltersLoaded(filter: TherapistsFilter) {
        updateState(filterState) {
            withFilters(filter, it)
        }
    }

    /**
     * Loaded stores the fetched filter; an errorCode left by an earlier failure stays in the copy.
     */
    private fun withFilters(filter: TherapistsFilter, viewState: ViewState) = viewState.copy(
        loadState = LoadState.Loaded,
        timeRangeFilter = filter
    )

    private fun onFiltersError(e: Throwable) {
        AppLogger.logException(this.getClassName(), "error fetching time range options", e)
        updateState(filterState) {
            withError(e, it)
        }
    }

    private fun withError(e: Throwable, viewState: ViewState) = viewState.copy(
        loadState = LoadState.Error,
        errorCode = e.errorCodeOf()
    )

    data class ViewState(
        val loadState: LoadState,
        val timeRangeFilter: TherapistsFilter?,
        val errorCode: String?
    ) {

        companion object {
            /**
             * These fields have no defaults, so initial supplies the starting state: Idle, no
             * filter, no error code.
             */
            fun initial() = ViewState(LoadState.Idle, null, null)
        }

    }

    sealed class LoadState {
        object Loaded: LoadState()
        object Loading: LoadState()
        object Error: LoadState()
        object Idle: LoadState()
    }
}
