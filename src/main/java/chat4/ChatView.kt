package chat4

import com.renrinex.base.models.Order

/**
 * What ChatPresenter reports to the appointment chat screen (AppointmentChatFragment).
 */
interface ChatView {
    fun onLoadingFinished()

    fun onOrderLoaded(order: Order?)

    fun onErrorMessage(it: String?)

    fun onConversationStarted(conversationId: String, order: Order, isGroup: Boolean)
}
