/*
 * Loads the loyalty dashboard together with partner offers and publishes the combined ViewState
 * through LiveData. refresh starts collecting promo messages. Each result, success or failure,
 * then triggers a dashboard request, and that request sets the final load state to Loaded or
 * Error. State is changed only through stateFlow.updateValue with copy, so each callback replaces
 * just the fields it owns.
 */
package loyalty

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.renrinex.base.data.network.responses.GetLoyaltyDashboard
import com.renrinex.base.models.loyalty.Progress
import com.renrinex.base.models.loyalty.Rewards
import com.renrinex.base.models.IterableMarketingMessage
import com.mivobex.data.network.interactors.InboxMessagesRepository
import com.mivobex.data.network.interactors.LoyaltyInteractor
import app.coroutines.collectIn
import app.coroutines.subscribeResult
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import app.livedata.updateValue
import app.log.AppLogger
import com.renrinex.base.models.MarketingMessage
import app.marketing.toMarketingMessages

class LoyaltyViewModel(
        private val loyaltyInteractor: LoyaltyInteractor,
        private val marketingMessageInteractor: InboxMessagesRepository
) : BaseViewModel() {
    /**
     * Starts from the default ViewState, whose loadState is Loading. liveState exposes the same
     * object as read-only LiveData.
     */
    private val stateFlow: SingleLiveEvent<ViewState> = SingleLiveEvent(ViewState())
    private val liveState: LiveData<ViewState> = stateFlow
    fun getLiveState() = liveState

    init {
        // The promo repository is handed to addCloseable, tying its lifetime to this view model.
        addCloseable(marketingMessageInteractor)
    }

    fun refresh() {
        loadMarketingMessages()
    }

    /**
     * The collection runs in viewModelScope, so it ends when the view model is cleared. Each call
     * starts another collection, and each emission leads to a new dashboard request.
     */
    private fun loadMarketingMessages() {
        marketingMessageInteractor
                .observePromoMessages()
                .subscribeResult(::onMarketingMessagesLoaded, ::onMarketingMessagesError)
                .collectIn(viewModelScope)
    }

    private fun onMarketingMessagesLoaded(messages: List<IterableMarketingMessage>) {
        applyMarketingMessages(messages)
    }

    /**
     * The dashboard request starts before the Idle state is written. When the request succeeds,
     * onDashboardLoaded overwrites the state with Loaded.
     */
    private fun onMarketingMessagesError(error: Throwable) {
        AppLogger.logException(tag(), "error fetching iterable partner offer", error)
        error.printStackTrace()

        // Partner offers are optional; the dashboard is still loaded.
        loadLoyaltyDashboard()

        stateFlow.updateValue {
            copy(
                    loadState = LoadState.Idle,
                    errorCode = error.errorCodeOf()
            )
        }
    }

    /**
     * Messages are stored before the dashboard request, so the Loaded state copies a state that
     * already holds them.
     */
    private fun applyMarketingMessages(messages: List<IterableMarketingMessage>) {
        val marketingMessages = messages.toMarketingMessages()
        stateFlow.updateValue {
            copy(marketingMessages = marketingMessages)
        }

        loadLoyaltyDashboard()
    }

    private fun loadLoyaltyDashboard() {
        // Registering the subscription with addDisposable keeps it with the view model's other
        // subscriptions.
        addDisposable(loyaltyInteractor.getLoyaltyDashboard()
                .subscribeMaybe(::onDashboardLoaded, ::onDashboardError))
    }

    /**
     * Only loadState, progress and rewards change here, so marketingMessages from the earlier step
     * is kept.
     */
    private fun onDashboardLoaded(dashboard: GetLoyaltyDashboard) {
        stateFlow.updateValue {
            copy(
                    loadState = LoadState.Loaded,
                    progress = dashboard.progress,
                    rewards = dashboard.rewards
            )
        }
    }

    private fun onDashboardError(error: Throwable) {
        AppLogger.logException(tag(), "error fetching category", error)

        stateFlow.updateValue {
            copy(
                    loadState = LoadState.Error,
                    errorCode = error.errorCodeOf()
            )
        }
    }

    sealed class LoadState {
        object Idle : LoadState()
        object Loading : LoadState()
        object Loaded : LoadState()
        object Refreshing : LoadState()
        object Empty : LoadState()
        object Error : LoadState()
    }

    /**
     * Every field has a default, so ViewState() is a valid Loading state with no data, no messages
     * and no error code.
     */
    data class ViewState(
            val loadState: LoadState = LoadState.Loading,
            val progress: Progress? = null,
            val rewards: Rewards? = null,
            val marketingMessages: List<MarketingMessage> = emptyList(),
            val errorCode: String? = null
    )
}
