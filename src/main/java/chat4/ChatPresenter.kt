/*
 * Runs the network calls behind the practitioner chat screen and reports results to ChatView.
 * loadOrders passes the first returned order, or null, to onOrderLoaded. startConversation turns
 * the chosen participants into therapist users, asks the server for a conversation, then calls
 * onConversationStarted or onErrorMessage. Both calls go through subscribeObservable with a
 * SafeObjectTask whose result is cast to a Retrofit Response.
 */
package chat4

import api.SafeObjectTask
import com.renrinex.base.data.network.requests.StartConversationRequest
import com.renrinex.base.data.network.responses.GetOrdersResponse
import com.renrinex.base.data.network.responses.StartConversationResponse
import com.renrinex.base.models.ChatParticipant
import com.renrinex.base.models.ChatParticipantType
import com.renrinex.base.models.ChatParticipantUser
import com.renrinex.base.models.Order
import presenter.BasePresenter
import retrofit2.Response
import app.startup.AppPlugin

class ChatPresenter(view: ChatView) : BasePresenter<ChatView>(view) {

    fun loadOrders() {
        // The end of the range is the current time converted from milliseconds to seconds.
        subscribeObservable(
            AppPlugin.getInstance().getService().getOrdersInRange(
                0,
                System.currentTimeMillis() / 1000,
                1
            ),
            object : SafeObjectTask<Any>() {
                override fun onError(e: Throwable) {
                    // A thrown error only ends the loading state; no order callback follows.
                    view.onLoadingFinished()
                }

                override fun handleResult(result: Any) {
                    handleResponse(result as Response<*>)
                }

                private fun handleResponse(response: Response<*>) {
                    val body = response.body() as GetOrdersResponse?
                    if (response.isSuccessful && body != null) {
                        val orders = body.getOrders(false)
                        // getOrNull yields null for an empty list, which the view treats as having
                        // no order to chat about.
                        view.onOrderLoaded(orders.getOrNull(0))
                    }
                }
            })
    }

    fun startConversation(chatParticipants: List<ChatParticipant>, booking: Order) {
        val participants = mutableListOf<ChatParticipantUser>()
        // Every participant is sent as a THERAPIST user, with its id converted to Long.
        chatParticipants.forEach {
            participants.add(
                ChatParticipantUser(
                    it.id.toLong(),
                    ChatParticipantType.THERAPIST
                )
            )
        }
        subscribeObservable(
            AppPlugin.getInstance().getService()
                .initConversation(StartConversationRequest(participants)),
            object : SafeObjectTask<Any>() {
                override fun onError(e: Throwable) {
                    // Thrown errors carry no message, while unsuccessful responses pass the text
                    // from parseErrorCode.
                    view.onErrorMessage(null)
                }

                override fun handleResult(result: Any) {
                    handleResponse(result as Response<*>)
                }

                private fun handleResponse(response: Response<*>) {
                    val body = response.body() as StartConversationResponse?
                    if (response.isSuccessful && body != null) {
                        // The group flag is true only for more than one participant; the
                        // two-person joint option, for example, gives true.
                        view.onConversationStarted(
                            body.conversationId,
                            booking,
                            chatParticipants.size > 1
                        )
                    } else {
                        view.onErrorMessage(AppPlugin.getInstance().parseErrorCode(response))
                    }
                }
            })
    }
}
