/*
 * Base for fragments that show a basket summary. onViewReady starts a fetch through a
 * fragment-scoped BasketSummaryViewModel and observes its state. Each Loaded state that carries a
 * count is reported as an analytics event. The query helpers read the latest state snapshot, so
 * before any load they return false, except hasBasketItems.
 */
package app.providers

import android.util.Pair
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import app.fragment.ext.observeLiveData
import app.resources3.StringIds
import app.ui.BaseFragment

abstract class BaseBasketSummaryFragment<VB : androidx.viewbinding.ViewBinding>(
    @LayoutRes layoutId: Int
) : BaseFragment<VB>(layoutId) {
    private val viewModel: BasketSummaryViewModel by viewModels { viewModelFactory }

    private val summaryHolder by lazy { BasketSummaryHolder(viewModel) }

    protected fun isStartsAtSet(): Boolean {
        val data: BasketSummaryViewModel.ViewState? = viewModel.viewState.value
        // Comparing with == true turns a missing state into false.
        return data?.hasStartsAt == true
    }

    protected fun isWorkerAvailable(): Boolean {
        val data: BasketSummaryViewModel.ViewState? = viewModel.viewState.value
        return data?.hasWorker == true
    }

    // True unless the basket is known to be empty
    protected fun hasBasketItems(): Boolean = viewModel.run {
        viewState.value?.basketItemsCount != 0
    }

    /**
     * Before a load the count is null, so this is true. After a Loaded state with 0 items, no
     * worker and no start time, it is false.
     */
    fun hasSummaryContent(): Boolean {
        return hasBasketItems() || isWorkerAvailable() || isStartsAtSet()
    }

    protected open fun trackSummary(count: Int, hasWorker: Boolean, hasDateTime: Boolean) {
        // hasStartsAt is read from the current view state at the moment of tracking.
        trackingClient.trackEvent(
            StringIds.basketSummaryEvent,
            Pair.create("hasStartsAt", isStartsAtSet()),
            Pair.create("hasWorker", hasWorker),
            Pair.create("serviceCount", count)
        )
    }

    override fun onViewReady() {
        // The fetch starts before observing, and LiveData still delivers the latest state to the
        // new observer.
        loadSummary()
        observeState()
    }

    fun loadSummary() {
        viewModel.fetchBasket()
    }

    fun observeState() {
        observeLiveData(viewModel.viewState, this::observeBasketSummaryViewState)
    }

    private fun observeBasketSummaryViewState(state: BasketSummaryViewModel.ViewState) {
        when (state.loadState) {
            BasketSummaryViewModel.LoadState.Idle -> {
                // Do nothing
            }
            BasketSummaryViewModel.LoadState.Loaded -> {
                // A Loaded state with a null count is not tracked, and Idle and Failed states
                // trigger nothing here.
                state.basketItemsCount?.let {
                    trackSummary(it, state.hasWorker, state.hasStartsAt)
                }
            }
            BasketSummaryViewModel.LoadState.Failed -> {
                // Do nothing
            }
        }.exhaustive
    }
}
