/*
 * Tracks a queued chat session and shows its state, queue position and estimated wait on a
 * ChatWidgetView attached to an activity. Construction registers with the chat client and its
 * event listeners, starts the connection and sets the state to Initializing. Client callbacks then
 * store the new values and redraw the view. The view is created on the first refresh that finds an
 * activity, and later refreshes reuse it. Reaching Connected, the end of the chat, or a teardown
 * call unregisters the widget from the client and its events.
 */
package chat2

import chatwidget.ChatLifecycle
import chatwidget.ChatSource
import chatwidget.ChatWidgetListener
import chatview.ChatWidgetView
import android.app.Activity
import app.activity.ActivityHelper
import app.activity.ActivityTracker
import chat3.ChatEndReason
import chat3.ChatState
import chatevents.ChatEventHandler
import queue.QueuePositionType
import chatclient.ChatClient

open class ChatWidget(
    private val mChatUIClient: ChatClient,
    private val mActivityTracker: ActivityTracker,
    private val mQueueStyle: QueuePositionType,
    private val queueIndex: Int,
    private val queueTotal: Int
) : ChatEventHandler, ChatSource, ChatLifecycle {

    private var listener: ChatWidgetListener? = null
    /**
     * Both position and waitingTime stay -1 until the client reports values, and are passed to the
     * view unchanged.
     */
    private var position = -1
    private var waitingTime = -1
    private var view: ChatWidgetView? = null
    /**
     * Ready only until init sets Initializing.
     */
    private var state: ChatState = ChatState.Ready
    private var activityRef: ActivityHelper? =
        ActivityHelper.empty()

    init {
        subscribe()
        mChatUIClient.connect()
        state = ChatState.Initializing
    }

    private fun subscribe() {
        mChatUIClient.register(this)
        mChatUIClient.events.addListener(this)
    }

    open fun unsubscribe() {
        mChatUIClient.unregister(this)
        mChatUIClient.events.removeListener(this)
    }

    override fun onChatEnd(endReason: ChatEndReason) {
        teardown()
        // The widget unregisters before the view shows the end reason; view is null if no refresh
        // has found an activity, so nothing is shown then.
        view?.end(endReason)
    }

    override fun onStateChanged(state: ChatState) {
        this.state = state
        refreshView()

        // The view is redrawn with Connected first, and only then does the widget unregister.
        if (state == ChatState.Connected) {
            teardown()
        }
    }

    override fun teardown() {
        unsubscribe()
    }

    override fun onPositionChanged(position: Int) {
        this.position = position
        // Only the queue style chosen at construction is pushed to the view at once; the other
        // value is still stored and reaches the view on the next refresh through update.
        if (mQueueStyle == QueuePositionType.Position) {
            view?.updatePosition(position)
        }
    }

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onEstimatedWaitChanged(estimatedWaitTime: Int, position: Int) {
        waitingTime = estimatedWaitTime
        this.position = position
        if (mQueueStyle == QueuePositionType.EstimatedWaitTime) {
            view?.updateEstimatedWait(estimatedWaitTime, position)
        }
    }

    override fun refreshView() {
        // Prefer the last bound activity while it is still alive, otherwise fall back to the tracked one
        val activity = if (activityRef?.get() != null) {
            activityRef!!.get() as Activity?
        } else {
            mActivityTracker.currentActivity()
        }

        // With no activity the redraw is skipped, but the stored state, position and wait are kept
        // for the next refresh.
        if (activity != null) {
            showView(activity, getState())
            // Remembers this activity so that later refreshes prefer it while activityRef still
            // returns it.
            bindActivity(activity)
        }
    }

    override fun onChatEnded() {
        unsubscribe()
    }

    private fun showView(
        activity: Activity,
        state: ChatState
    ) {
        // The view keeps the activity it was first built with, even if a later refresh finds a
        // different one.
        if (view == null) {
            view = ChatWidgetView(activity, mQueueStyle, queueIndex, queueTotal)
        }

        view?.update(state, position, waitingTime)
    }

    private fun bindActivity(activity: Activity) {
        activityRef = ActivityHelper.forActivity(
            activity
        )
    }

    override fun setListener(listener: ChatWidgetListener?) {
        this.listener = listener
    }

    override fun getState(): ChatState {
        return state
    }
}
