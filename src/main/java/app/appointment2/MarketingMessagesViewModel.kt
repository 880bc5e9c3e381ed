package app.appointment2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.marketing.toMarketingMessages
import app.rx.launchIn
import com.renrinex.base.models.IterableMarketingMessage
import com.renrinex.base.models.MarketingMessage
import com.mivobex.data.network.interactors.InboxMessagesRepository

class MarketingMessagesViewModel(
    private val marketingMessageInteractor: InboxMessagesRepository,
) : ViewModel() {

    private val _messages: MutableLiveData<List<MarketingMessage>> = MutableLiveData()
    val messages: LiveData<List<MarketingMessage>> = _messages

    init {
        // The repository is closed when the ViewModel is cleared.
        addCloseable(marketingMessageInteractor)
    }

    /**
     * Each call starts one more subscription, and it runs until viewModelScope is cancelled.
     */
    fun loadMessages() {
        marketingMessageInteractor.observeFeedMessages()
            .subscribe { storeMessages(it) }
            .launchIn(viewModelScope)
    }

    private fun storeMessages(items: List<IterableMarketingMessage>) {
        val internalModels = items.toMarketingMessages()
        // The repository emits on the subscribing (main) thread or in Iterable's update callback.
        _messages.value = internalModels
    }
}
