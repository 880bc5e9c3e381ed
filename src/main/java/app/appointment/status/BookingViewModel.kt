/*
 * Turns three API calls into State values that observers read through LiveData: the order status
 * and ETA, the start of a conversation, and a voice-call token. Each call goes through
 * subscribeMaybe, and its subscription is registered with addDisposable. Each response handler
 * turns a successful response with a non-null body into a model. Any other response becomes a
 * Failure carrying an error code parsed by networkClient, while a thrown error becomes a Failure
 * with no code. Only the status fetch cancels an earlier request; conversation and token requests
 * can overlap.
 */
package app.appointment.status

import androidx.lifecycle.LiveData
import api.ApiService
import app.base.BaseViewModel
import com.renrinex.base.data.network.requests.GetTwilioTokenRequest
import com.renrinex.base.data.network.requests.StartConversationRequest
import com.renrinex.base.data.network.responses.GetOrderStatusResponse
import com.renrinex.base.data.network.responses.StartConversationResponse
import com.renrinex.base.models.AppointmentStatus
import com.renrinex.base.models.ChatParticipant
import com.renrinex.base.models.ChatParticipantType
import com.renrinex.base.models.ChatParticipantUser
import com.renrinex.base.models.Eta
import com.renrinex.base.models.GetReadySection
import com.renrinex.base.models.Therapist
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.utils.State
import app.fragment.ext.SingleLiveEvent
import app.fragment.ext.subscribeMaybe
import io.reactivex.disposables.Disposable
import retrofit2.Response
import app.log.AppLogger
import app.startup.AppPlugin

class BookingViewModel(private val networkClient: AppPlugin,
                       private val apiService: ApiService,
                       private val preferencesManager: PreferencesManager) : BaseViewModel() {



    /**
     * Mutable backing stream, exposed to observers only as the read-only bookingStatus.
     */
    private val bookingStatusState = SingleLiveEvent<State<*>>()
    val bookingStatus: LiveData<State<*>> = bookingStatusState

    private val voipCallState = SingleLiveEvent<State<*>>()
    val voipCall: LiveData<State<*>>  = voipCallState

    private val conversationState = SingleLiveEvent<State<*>>()
    val conversation: LiveData<State<*>> = conversationState

    /**
     * Holds the latest status subscription so that a repeat fetch can cancel it. The same
     * subscription is also passed to addDisposable.
     */
    private var statusDisposable: Disposable? = null

    /**
     * Emits Idle before the request. Every participant is sent with the THERAPIST type whatever
     * its own type. The original list is kept for the handler, which uses it to decide whether
     * this is a group chat.
     */
    fun startConversation(participants: List<ChatParticipant>){
        conversationState.value = State.Idle
        var participantList = participants.map { it -> ChatParticipantUser(it.id.toLong(), ChatParticipantType.THERAPIST) }
        val request = StartConversationRequest(participantList)
        val maybe = apiService.initConversation(request)
        addDisposable(maybe.subscribeMaybe(onSuccess = { apiResponse -> onStartConversationResponse(apiResponse, participants) }, onError = { error -> handleStartConversationFailure(error) }))

    }

    data class BookingStatusModel(val appointmentStatus: AppointmentStatus,
                                  val etas: List<Eta>,
                                  val getReadySections: List<GetReadySection>)
    /**
     * isGroupChat is set from the participant count: two participants give true and one gives
     * false.
     */
    data class StartConversationModel(val conversationId: String,
                                  val isGroupChat: Boolean)

    data class VOIPCallModel(val token: String,
                              val therapist: Therapist)

    /**
     * Unlike the other two requests, this one emits no Idle first, so observers keep the last
     * status until the new result arrives.
     */
    fun fetchBookingStatus(orderId: Long) {
        // Drop a still running status request before starting a new one
        statusDisposable?.apply {
            // Disposing only when the subscription is not yet disposed leaves a finished or
            // cancelled request untouched.
            if (!isDisposed) {
                dispose()
            }
        }
        val maybe = apiService.getOrderEta(orderId)
        val disposable = maybe.subscribeMaybe(
            onSuccess = { apiResponse -> onBookingStatusResponse(apiResponse) },
            onError = { error -> handleFetchBookingStatusFailure(error)}
        )
        /**
         * The subscription is stored before registration so that the next fetch can find and
         * cancel it.
         */
        statusDisposable = disposable
        addDisposable(disposable)
    }

    private fun onBookingStatusResponse(response: Response<*>) {
        // A non-2xx status or an empty body both take the failure branch.
        if (response.isSuccessful && response.body() != null) {
            val statusResponse = response.body() as GetOrderStatusResponse
            // The raw status key from the response is mapped to an AppointmentStatus through
            // valueFromKey.
            val model = BookingStatusModel(AppointmentStatus.valueFromKey(statusResponse.status),
                    statusResponse.etas,statusResponse.getReadySections)
            bookingStatusState.value =  State.Success(model)
        } else {
            val errorCode = networkClient.parseErrorCode(response)
            bookingStatusState.value =  State.Failure(errorCode)
        }
    }

    private fun onStartConversationResponse(response: Response<*>,
                                            participants: List<ChatParticipant>) {
        if (response.isSuccessful && response.body() != null) {
            val conversationResponse = response.body() as StartConversationResponse
            // The participant list captured at request time decides isGroupChat, not anything in
            // the response.
            val model = StartConversationModel(conversationResponse.conversationId, participants.size > 1)
            conversationState.value =  State.Success(model)
        } else {
            val errorCode = networkClient.parseErrorCode(response)
            conversationState.value =  State.Failure(errorCode)
        }
    }

    private fun onVoipTokenResponse(response: Response<*>, therapist: Therapist) {
        if (response.isSuccessful && response.body() != null) {
            // The body is used directly as the token string.
            val token = response.body() as String
            val model = VOIPCallModel(token, therapist)
            voipCallState.value =  State.Success(model)
        } else {
            val errorCode = networkClient.parseErrorCode(response)
            voipCallState.value =  State.Failure(errorCode)
        }
    }

    /**
     * On error fetching booking status (onError)
     */
    private fun handleFetchBookingStatusFailure(error: Throwable) {
        AppLogger.logException(CLASS_TAG, "error while retrieving booking status", error)
        // Carries no error code, unlike a failed HTTP response, which gets a parsed code.
        bookingStatusState.value =  State.Failure()
    }

    /**
     * On error initiating conversation (onError)
     */
    private fun handleStartConversationFailure(error: Throwable) {
        AppLogger.logException(CLASS_TAG, "error while starting conversation", error)
        conversationState.value =  State.Failure()
    }

    fun requestVoipToken(therapist: Therapist, tokenUrl: String){
        // With no logged-in user the method returns without emitting any state, not even Idle.
        val user = preferencesManager.getLoggedInUser() ?: return
        val identity = user.id
        voipCallState.value = State.Idle
        // The logged-in user's id, converted to Long, is sent as the identity.
        val payload = GetTwilioTokenRequest(identity.toLong())
        val request = apiService.getTwilioToken(payload, tokenUrl)
        addDisposable(request.subscribeMaybe(
            onSuccess = { response -> onVoipTokenResponse(response, therapist)},
            onError = { voipCallState.value =  State.Failure() }
        ))
    }

    companion object {
        /**
         * The full class name serves as the tag for every AppLogger call here.
         */
        private val CLASS_TAG = BookingViewModel::class.java.name
    }
}
