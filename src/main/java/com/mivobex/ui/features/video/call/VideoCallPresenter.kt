/*
 * Drives a video call screen: it fetches participants, call details and a connection token from
 * the app service and pushes the results to the view. loadCallToken is the join path. It fetches
 * the token once, caches it in callData, then calls loadCallData, which hands the call to the view
 * together with that cached value. subscribeToCallUpdates opens a channel connection and reloads
 * call data on each "statusChanged" event, and onDestroy disconnects it. Each request goes through
 * subscribeObservable with a SafeObjectTask that casts the result to a Retrofit Response before
 * reading its body.
 */
package com.mivobex.ui.features.video.call

import android.content.Context
import api.SafeObjectTask
import app.call.CallChannelManager
import app.log.AppLogger
import app.resources3.StringResources
import app.startup.AppPlugin
import com.pusher.client.channel.PusherEvent
import com.renrinex.base.data.network.requests.SendVideoCallConnectionDataRequest
import com.renrinex.base.data.network.responses.GetVideoCallDataResponse
import com.renrinex.base.data.network.responses.GetVideoCallParticipantsResponse
import com.renrinex.base.data.network.responses.GetVideoCallTokenResponse
import com.renrinex.base.models.VideoCallConnectionData
import video.call.ExpectedVideoCallParticipant
import retrofit2.Response
import presenter.BasePresenter

class VideoCallPresenter(
    view: VideoCallView
) : BasePresenter<VideoCallView>(view) {
    /**
     * Shared by subscribeToCallUpdates, which connects it, and onDestroy, which disconnects it.
     */
    private val channelManager = CallChannelManager()
    /**
     * Null until a token request succeeds; after that, loadCallToken skips the network and
     * onCallLoaded receives this cached value.
     */
    private var callData: VideoCallConnectionData? = null

    override fun onDestroy() {
        super.onDestroy()

        channelManager.disconnect()
    }

    /**
     * Exceptions are only logged, and an unsuccessful or empty response is dropped, so the view
     * keeps whatever recipients it had before.
     */
    fun loadParticipants(videoCallId: Long) {
        val subscription = AppPlugin.getInstance()
            .getService()
            .getVideoCallParticipants(videoCallId)
        subscribeObservable(
            subscription,
            object : SafeObjectTask<Any>() {
                override fun onError(e: Throwable) {
                    AppLogger.logExceptionOnly(TAG, e)
                }
                override fun handleResult(result: Any?) {
                    onResponse(result as Response<*>)
                }
                protected fun onResponse(response: Response<*>) {
                    val data = response.body() as GetVideoCallParticipantsResponse?
                    if (!response.isSuccessful() || data == null) {
                        return
                    }
                    val participants = data.participants
                    // Each participant is flattened into an ExpectedVideoCallParticipant that
                    // keeps only the providerIdentifier of each of its connections; an empty
                    // participant list gives the view an empty recipient list.
                    view.setRecipients(
                        participants.map { part ->
                            ExpectedVideoCallParticipant(
                                part.id,
                                part.isHost,
                                part.userId,
                                part.hasEverJoinedCall,
                                part.isOnCall,
                                part.name,
                                part.connections.map { con -> con.providerIdentifier }
                            )
                        }
                    )
                }
            }
        )
    }

    /**
     * Also the refresh path for status events. An exception reports onJoinError(null), while an
     * unsuccessful or bodiless response reports the error code parsed from that response.
     */
    fun loadCallData(videoCallId: Long) {
        val subscription = AppPlugin.getInstance()
            .getService()
            .getVideoCall(videoCallId)
        subscribeObservable(
            subscription,
            object : SafeObjectTask<Any>() {
                override fun onError(e: Throwable) {
                    AppLogger.logException(TAG, "error while getting video call data", e)
                    view.onJoinError(null)
                }
                override fun handleResult(result: Any?) {
                    onResponse(result as Response<*>)
                }
                protected fun onResponse(response: Response<*>) {
                    val data = response.body() as GetVideoCallDataResponse?
                    if (!response.isSuccessful() || data == null) {
                        view.onJoinError(AppPlugin.getInstance().parseErrorCode(response))
                        return
                    }

                    // callData can still be null here when this method is called directly or from
                    // a status event before any token was loaded.
                    view.onCallLoaded(data.call, callData)
                }
            }
        )
    }

    /**
     * After the first successful token request, later calls go straight to loadCallData. A failed
     * token request shows an error and does not load call data.
     */
    fun loadCallToken(videoCallId: Long) {
        if (callData == null) {
            val subscription = AppPlugin.getInstance()
                .getService()
                .getVideoCallToken(videoCallId)
            subscribeObservable(
                subscription,
                object : SafeObjectTask<Any>() {
                    override fun onError(e: Throwable) {
                        AppLogger.logException(TAG, "error while getting video call token", e)
                        view.showError(null)
                    }
                    override fun handleResult(result: Any?) {
                        onResponse(result as Response<*>)
                    }
                    protected fun onResponse(response: Response<*>) {
                        val data = response.body() as GetVideoCallTokenResponse?
                        if (!response.isSuccessful() || data == null) {
                            view.showError(AppPlugin.getInstance().parseErrorCode(response))
                            return
                        }

                        // Stored before loadCallData so that onCallLoaded receives the new
                        // value.
                        callData = data.toDomain()
                        loadCallData(videoCallId)
                    }
                }
            )
        } else {
            loadCallData(videoCallId)
        }
    }

    /**
     * The response is discarded by EmptyCallback, so only exceptions leave a trace in the log.
     */
    fun sendConnectionData(callId: String, connectionId: String, data: String) {
        subscribeObservable(
            AppPlugin.getInstance().getService().sendVideoCallConnected(
                callId,
                SendVideoCallConnectionDataRequest(connectionId, data)
            ),
            EmptyCallback()
        )
    }

    fun subscribeToCallUpdates(context: Context, callId: String, orderId: Long) {
        // Skips the connect and the bind when this callId is already subscribed, so a repeated
        // call does not bind the handler a second time.
        if (!channelManager.isSubscribed(callId)) {
            AppLogger.logDebug(TAG, "subscribeToCallUpdates, callId = $callId, orderId = $orderId")
            channelManager.connect(
                context.getString(StringResources.callChannelCluster),
                context.getString(StringResources.callChannelKey)
            )

            // The event payload is ignored. The handler reloads call data and passes orderId as
            // the id for loadCallData.
            channelManager.bindCallEvent(callId, "statusChanged") { event ->
                onStatusChanged(orderId, event)
            }
        }
    }

    /**
     * Used for requests whose result is not needed: it logs exceptions and does nothing with
     * successful or failed responses.
     */
    class EmptyCallback: SafeObjectTask<Any>() {
        override fun onError(e: Throwable) {
            AppLogger.logExceptionOnly(TAG, e)
        }
        override fun handleResult(result: Any?) {
            onResponse(result as Response<*>)
        }
        protected fun onResponse(response: Response<*>) {
        }
    }

    private fun onStatusChanged(videoCallId: Long, event: PusherEvent) {
        AppLogger.logDebug(TAG, "statusChanged")

        loadCallData(videoCallId)
    }

    companion object {
        private val TAG = VideoCallPresenter::class.java.name

    }
}
