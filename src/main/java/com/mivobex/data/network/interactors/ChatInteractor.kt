/*
 * Wraps chat endpoints of ApiService in RxJava Singles. Each public method builds a query map,
 * body map or request object, calls ApiService, and maps the Retrofit Response through a private
 * check method. Every check method first hands the response to apiErrorHandler. All of them except
 * the one for marking messages read then cast the result of ResponseParser.parseBody to the
 * expected type. A failed cast throws inside map, so the Single ends with an error instead of a
 * value.
 */
package com.mivobex.data.network.interactors

import api.ApiService
import app.startup.ResponseParser
import com.renrinex.base.data.network.requests.StartRequestToBookConversationRequest
import com.renrinex.base.data.network.responses.GetChatMessagesResponse
import com.renrinex.base.data.network.responses.SendChatMessageResponse
import com.renrinex.base.data.network.responses.StartConversationResponse
import com.renrinex.base.models.ChatMessage
import com.renrinex.base.models.ChatParticipantType
import com.renrinex.base.models.ChatParticipantUser
import io.reactivex.Single
import retrofit2.Response
import java.util.Date

class ChatInteractor(private val apiService: ApiService, private val apiErrorHandler: ApiErrorHandler) {

    fun getChatMessages(chatId: String, initialMessageId: String?): Single<GetChatMessagesResponse> {
        val queryParams = hashMapOf<String, Any>()

        // Without an initial message id the query map stays empty, so the request carries no
        // paging parameter.
        if (initialMessageId != null) {
            queryParams["initialMessage_id"] = initialMessageId
        }

        return apiService.getChatMessages(chatId, queryParams).map(::checkChatMessages)
    }

    fun fetchChatToken(tokenUrl: String, userId: Long): Single<String> {
        val body = hashMapOf<String, Any>("user_id" to userId)

        // The token URL comes from the caller, and the parsed body itself is taken as the token
        // string.
        return apiService.getTwilioTokenByMap(body, tokenUrl).map { checkChatToken(it) }
    }

    fun startConversation(userId: Long): Single<String> {
        // The given user is always sent as a THERAPIST participant, and only the conversation id
        // from the reply is kept.
        val request = StartRequestToBookConversationRequest(ChatParticipantUser(userId, ChatParticipantType.THERAPIST))

        return apiService.initiateRequestToBook(request).map { checkConversationId(it) }
    }

    fun sendMessage(chatId: String, message: String): Single<ChatMessage> {
        val body = hashMapOf<String, Any>("message" to message)

        return apiService.sendChatMessage(chatId, body).map(::checkSentMessage)
    }

    fun markMessagesRead(chatId: String, lastMessageCreatedAt: Date): Single<Unit> {
        val request = hashMapOf<String, Any>("lastReadMessageCreatedAt" to lastMessageCreatedAt)

        return apiService.updateReadCursor(chatId, request).map(::checkMarkRead)
    }

    private fun checkChatMessages(response: Response<*>): GetChatMessagesResponse {
        apiErrorHandler.handleResponse(response)

        return ResponseParser.parseBody(response) as GetChatMessagesResponse
    }

    private fun checkChatToken(response: Response<*>): String {
        apiErrorHandler.handleResponse(response)

        return ResponseParser.parseBody(response) as String
    }

    private fun checkConversationId(response: Response<*>): String {
        apiErrorHandler.handleResponse(response)

        val startConversationResponse = ResponseParser.parseBody(response) as StartConversationResponse

        return startConversationResponse.conversationId
    }

    private fun checkSentMessage(response: Response<*>): ChatMessage {
        apiErrorHandler.handleResponse(response)

        return (ResponseParser.parseBody(response) as SendChatMessageResponse).message
    }

    /**
     * Nothing is parsed here, so the Single emits Unit once apiErrorHandler has returned.
     */
    private fun checkMarkRead(response: Response<*>) {
        apiErrorHandler.handleResponse(response)
    }

}
