package app.appointment2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.marketing.MarketingMessage
import app.marketing.MarketingMessageMapper
import com.mivobex.data.network.interactors.InboxMessagesRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MarketingMessagesViewModel(
    private val marketingMessageInteractor: InboxMessagesRepository,
) : ViewModel() {

    private val _messages: MutableLiveData<List<MarketingMessage>> = MutableLiveData()
    val messages: LiveData<List<MarketingMessage>> = _messages

    init {
        // The repository is closed when the ViewModel is cleared; the cast throws if it does not
        // implement AutoCloseable.
        addCloseable(marketingMessageInteractor as AutoCloseable)
    }

    /**
     * Each call starts one more collection, and it runs until viewModelScope is cancelled.
     */
    fun loadMessages() {
        marketingMessageInteractor.observeFeedMessages()
            .onEach { storeMessages(it) }
            .launchIn(viewModelScope)
    }

    private fun storeMessages(items: List<InboxMessage>) {
        val internalModels = MarketingMessageMapper.toMarketingMessages(items)
        // launchIn collects on viewModelScope's main dispatcher, so value can be set directly.
        _messages.value = internalModels
    }
}
