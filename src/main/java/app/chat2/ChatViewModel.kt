/*
 * Drives a chat screen by keeping one immutable ViewState and a separate ChatEvent value, each
 * replaced by copying it through small apply helpers. Network results from the interactors arrive
 * through subscribeBy callbacks whose subscriptions are tied to viewModelScope, while realtime
 * channel bindings trigger message reloads and typing events. Loading messages appends a page to
 * state, moves the read cursor to the newest message, reports AllMessagesLoaded when a page comes
 * back empty, and fetches the appointment when the chat has an id but no appointment or status
 * message yet. subscribeToChat connects the realtime client and unsubscribe disconnects it.
 */
package app.chat2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pusher.client.channel.PusherEvent
import com.renrinex.base.data.network.responses.GetChatMessagesResponse
import com.renrinex.base.models.ChatMessage
import com.renrinex.base.models.Order
import com.mivobex.data.network.interactors.ChatInteractor
import com.mivobex.data.network.interactors.OrderInteractor
import app.fragment.ext.StateLiveData
import app.fragment.ext.getClassName
import app.startup.ResponseParser
import app.chat3.ChannelBinding
import app.chat3.RealtimeChatClient
import app.livedata.postUpdate
import app.livedata.updateValue
import app.log.AppLogger
import app.rx.disposeWith
import app.rx.subscribeBy
import app.rx.subscribeIgnoringResult
import java.util.Date

class ChatViewModel(
    private val chatInteractor: ChatInteractor,
    private val appointmentInteractor: OrderInteractor,
    private val liveChatManager: RealtimeChatClient
) : ViewModel() {

    private val _viewState = StateLiveData(ViewState())
    val viewState: LiveData<ViewState> = _viewState
    private val _events = StateLiveData<ChatEvent>(ChatEvent.NoEvent)
    val events: LiveData<ChatEvent> = _events

    /**
     * Falls back to 0 when there is no state value; 0 is also the ViewState default, which
     * isChatUninitialized treats as an id not yet known.
     */
    val appointmentId: Long
        get() = _viewState.value?.appointmentId ?: 0L

    val uniqueMessages: List<ChatMessage>
        get() {
            val uniqueItems = mutableSetOf<String>()
            // A set's add returns false for an id it already holds, so only the first copy of each
            // id in list order is kept; for example ids a, b, a give a, b, and then the comparator
            // orders them newest first.
            val uniqueMessages = _viewState.value?.chatMessages?.mapNotNull {
                val wasInserted = uniqueItems.add(it.id)
                if (wasInserted) it else null
            }
            return uniqueMessages?.sortedWith(MessageDateComparator()) ?: emptyList()
        }

    /**
     * The client connects before the conversation bindings are registered; each newMessage event
     * reloads messages, and the typing events only replace the current ChatEvent.
     */
    fun subscribeToChat(context: Context, chatId: String) {
        liveChatManager.connect(context)
        liveChatManager.listenToConversation(
            chatId,
            ChannelBinding("newMessage") {
                onNewMessage(chatId, it)
            },
            ChannelBinding("startedTyping") { onStartedTyping(it) },
            ChannelBinding("stoppedTyping") { onStoppedTyping(it) },
        )
    }

    /**
     * The default is read from the current state at call time, so after a page of messages has
     * loaded it is the appointmentId from that response.
     */
    fun loadAppointment(appointmentId: Long = this.appointmentId) {
        appointmentInteractor.getOrder(appointmentId)
            .subscribeBy(
                ::handleAppointment,
                ::onAppointmentError,
            )
            .disposeWith(viewModelScope)
    }

    fun unsubscribe() {
        liveChatManager.disconnect()
    }

    /**
     * Because uniqueMessages is sorted newest first, the default messageId is the id of the oldest
     * loaded message, or null when nothing is loaded.
     */
    fun loadChatMessages(chatId: String, messageId: String? = uniqueMessages.lastOrNull()?.id) {
        _viewState.postUpdate {
            applyLoading(it)
        }

        chatInteractor.getChatMessages(chatId, messageId)
            .subscribeBy(chatMessagesHandler(chatId), chatMessagesErrorHandler())
            .disposeWith(viewModelScope)
    }

    /**
     * loadState is reset to Idle before the request; success then sets VoipTokenLoaded and failure
     * sets AppointmentErrorState.
     */
    fun fetchVoipToken(tokenUrl: String, id: Long) {
        _viewState.updateValue {
            applyIdle(this)
        }

        chatInteractor.fetchChatToken(tokenUrl, id)
            .subscribeBy(this::onVoipTokenFetched, this::onVoipTokenError)
            .disposeWith(viewModelScope)
    }

    /**
     * The default date comes from the first, that is newest, unique message; first() throws on an
     * empty list, so the only caller checks isNotEmpty beforehand. Failures are only logged.
     */
    private fun markMessagesReadBefore(chatId: String, beforeDate: Date = uniqueMessages.first().createdAt) {
        chatInteractor.markMessagesRead(chatId, beforeDate)
            .subscribeIgnoringResult(onError = this::onReadCursorError)
            .disposeWith(viewModelScope)
    }

    /**
     * True only when the appointment is still null, the appointmentId is not 0 and no status
     * message has been received.
     */
    private fun isChatUninitialized(): Boolean =
        _viewState.value?.appointment == null &&
            _viewState.value?.appointmentId != 0L &&
            _viewState.value?.chatStatusMessage == null

    private fun showError(parsedError: String) {
        _viewState.updateValue { applyErrorCode(parsedError, this) }
    }

    private fun updateAppointmentState(appointment: Order) {
        _viewState.updateValue { applyAppointmentLoaded(appointment, this) }
    }

    private fun chatMessagesErrorHandler() =
        this::onChatMessagesError

    private fun onChatMessagesError(error: Throwable) {
        AppLogger.logException(this.getClassName(), "error fetching chat messages", error)
        _viewState.updateValue { applyMessagesError(error, this) }
    }

    private fun chatMessagesHandler(chatId: String) =
        { response: GetChatMessagesResponse -> onChatMessagesLoaded(chatId, response) }


    /**
     * State is updated first so that uniqueMessages and isChatUninitialized already see the new
     * page and the ids from this response.
     */
    private fun onChatMessagesLoaded(chatId: String, response: GetChatMessagesResponse) {
        _viewState.updateValue { applyChatMessages(response, this) }

        // Move the read cursor once there are messages
        if (uniqueMessages.isNotEmpty()) {
            markMessagesReadBefore(chatId)
        }

        // An empty page means there are no older messages left to page in.
        if (response.chatMessages.isEmpty()) {
            _events.updateValue { allMessagesLoadedEvent(this) }
        }

        if (isChatUninitialized()) {
            loadAppointment()
        }
    }

    /**
     * Captures the temporary id so that a failure can be tied to the message that was being sent.
     */
    private fun sendMessageErrorHandler(messageTmpId: String): (Throwable) -> Unit =
        { error -> onSendMessageError(messageTmpId, error) }

    private fun onSendMessageError(messageTmpId: String, error: Throwable) {
        AppLogger.logException(this.getClassName(), "error sending chat message", error)
        _viewState.updateValue { applySendError(error, messageTmpId, this) }
    }

    /**
     * The success result is discarded; only a failure changes state, setting SendErrorState and
     * recording messageTmpId.
     */
    fun sendMessage(chatId: String, messageTmpId: String, message: String) {
        chatInteractor.sendMessage(chatId, message)
            .subscribeIgnoringResult(onError = sendMessageErrorHandler(messageTmpId))
            .disposeWith(viewModelScope)
    }

    /**
     * A null appointment is ignored. Unlike applyAppointmentLoaded, this keeps the current
     * loadState.
     */
    fun updateAppointment(appointment: Order?) {
        appointment?.let {
            _viewState.updateValue {
                applyAppointmentUpdate(it, this)
            }
        }
    }

    private fun onStartedTyping(pusherEvent: PusherEvent) {
        _events.postUpdate { showTypingEvent(it) }
    }

    /**
     * The previous event is not used; the new event always carries true, and stopTypingEvent does
     * the same with false.
     */
    private fun showTypingEvent(event: ChatEvent): ChatEvent {
        return ChatEvent.ShowUserIsTyping(true)
    }

    private fun onStoppedTyping(pusherEvent: PusherEvent) {
        _events.postUpdate { stopTypingEvent(it) }
    }

    private fun stopTypingEvent(event: ChatEvent): ChatEvent {
        return ChatEvent.ShowUserIsTyping(false)
    }

    /**
     * Passes null instead of the paging default, and the result is appended to the existing list,
     * so overlapping pages are collapsed only by the deduplication in uniqueMessages.
     */
    private fun onNewMessage(chatId: String, event: PusherEvent) {
        loadChatMessages(chatId, null)
    }

    private fun handleAppointment(appointment: Order) {
        updateAppointmentState(appointment)
    }

    private fun onAppointmentError(error: Throwable) {
        AppLogger.logException(this.getClassName(), "error fetching appointment", error)
        showError(ResponseParser.parseError(error))
    }

    private fun onReadCursorError(error: Throwable) {
        AppLogger.logException(this.getClassName(), "error updating chat read cursor", error)
    }

    private fun onVoipTokenFetched(voipToken: String) {
        _viewState.updateValue { applyVoipToken(voipToken, this) }
    }

    private fun onVoipTokenError(error: Throwable) {
        AppLogger.logException(this.getClassName(), "error while fetching VOIP token", error)
        _viewState.updateValue { applyLoadError(error, this) }
    }

    /**
     * Swapping the arguments to compareValues reverses the natural date order; for example, a
     * message from 10:05 sorts before one from 10:00.
     */
    private class MessageDateComparator : Comparator<ChatMessage> {
        override fun compare(first: ChatMessage, second: ChatMessage): Int {
            return compareValues(second.createdAt, first.createdAt)
        }
    }

    private fun applyLoading(viewState: ViewState) = viewState.copy(loadState = LoadState.Loading)

    private fun applyIdle(viewState: ViewState) = viewState.copy(loadState = LoadState.Idle)

    private fun applyVoipToken(voipToken: String, viewState: ViewState) =
        viewState.copy(
            loadState = LoadState.VoipTokenLoaded,
            voipToken = voipToken,
        )

    /**
     * Used for VoIP token failures. The errorCode is the string that ResponseParser makes from the
     * throwable.
     */
    private fun applyLoadError(error: Throwable, viewState: ViewState) =
        viewState.copy(
            loadState = LoadState.AppointmentErrorState,
            errorCode = ResponseParser.parseError(error),
        )

    private fun applyErrorCode(parsedError: String, viewState: ViewState) =
        viewState.copy(
            loadState = LoadState.ErrorState,
            errorCode = parsedError,
        )

    private fun applyAppointmentLoaded(appointment: Order, viewState: ViewState) =
        viewState.copy(
            loadState = LoadState.AppointmentLoaded,
            appointment = appointment
        )

    private fun applyMessagesError(error: Throwable, viewState: ViewState) =
        viewState.copy(
            loadState = LoadState.MessagesErrorState,
            errorCode = ResponseParser.parseError(error),
        )

    /**
     * Messages from each response are appended rather than merged, while the title, enabled flag,
     * status message and appointmentId are overwritten by the latest response.
     */
    private fun applyChatMessages(response: GetChatMessagesResponse, viewState: ViewState) =
        viewState.copy(
            loadState = LoadState.MessagesLoaded,
            chatMessages = viewState.chatMessages + response.chatMessages,
            isChatEnabled = response.isEnabled,
            chatTitle = response.conversationTitle,
            chatStatusMessage = response.statusMessage,
            appointmentId = response.appointmentId,
        )

    private fun allMessagesLoadedEvent(event: ChatEvent) = ChatEvent.AllMessagesLoaded

    private fun applySendError(error: Throwable, messageTmpId: String, viewState: ViewState) =
        viewState.copy(
            loadState = LoadState.SendErrorState,
            messageTmpId = messageTmpId,
            errorCode = ResponseParser.parseError(error),
        )

    private fun applyAppointmentUpdate(appointment: Order, viewState: ViewState) =
        viewState.copy(appointment = appointment)

    /**
     * appointmentId 0 and an appointment of null mark a chat whose appointment has not been
     * resolved yet; errorCode stays null until an error helper sets it.
     */
    data class ViewState(
        val loadState: LoadState = LoadState.Initial,
        val chatMessages: List<ChatMessage> = listOf(),
        val isChatEnabled: Boolean = true,
        val chatTitle: String = "",
        val chatStatusMessage: String? = null,
        val appointmentId: Long = 0,
        val messageTmpId: String = "",
        val voipToken: String = "",
        val appointment: Order? = null,
        val errorCode: String? = null
    )

    /**
     * Each state names the outcome of the last operation that touched loadState, so a later
     * operation overwrites an earlier error.
     */
    sealed interface LoadState {
        object Initial : LoadState
        object Loading : LoadState
        object Idle : LoadState
        object ErrorState : LoadState
        object MessagesErrorState : LoadState
        object AppointmentErrorState : LoadState
        object SendErrorState : LoadState
        object MessagesLoaded : LoadState
        object AppointmentLoaded : LoadState
        object VoipTokenLoaded : LoadState
    }

    /**
     * Starts as NoEvent; a typing update replaces any pending AllMessagesLoaded, since only one
     * event value is held at a time.
     */
    sealed interface ChatEvent {
        object NoEvent : ChatEvent
        data class ShowUserIsTyping(val isTyping: Boolean) : ChatEvent
        object AllMessagesLoaded : ChatEvent
    }
}
