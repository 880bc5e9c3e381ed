/*
 * Keeps one PusherClient and the channels subscribed through it, matched to a call id by the name
 * communications_call_<id>. connect must run before bindCallEvent, because without a client
 * subscribe yields null and no event is bound. disconnect unsubscribes every tracked channel,
 * clears the list and drops the client, so a later connect builds a new one.
 */
package app.call

import com.pusher.client.channel.Channel
import com.pusher.client.channel.SubscriptionEventListener

class CallChannelManager {

    private var pusherClient: PusherClient? = null
    private val channels = arrayListOf<Channel?>()

    private fun findChannel(callId: String): Channel? {
        val channelPrefix = "communications_call_$callId"
        return channels.firstOrNull { channel ->
            channel!!.name == channelPrefix
        }
    }

    fun connect(channelsCluster: String, pusherAppKey: String) {
        if (pusherClient == null) {
            pusherClient = PusherClient().also { it.connect(channelsCluster, pusherAppKey) }
        }
    }

    fun disconnect() {
        if (pusherClient != null) {
            channels.forEach { channel ->
                pusherClient?.unsubscribe(channel!!.name)
            }
            channels.clear()
            pusherClient?.disconnect()
            pusherClient = null
        }
    }

    fun isSubscribed(callId: String): Boolean {
        val channel = findChannel(callId);
        return channel != null && channel.isSubscribed
    }

    fun bindCallEvent(callId: String, eventName: String?, listener: SubscriptionEventListener?) {
        var channel: Channel? = findChannel(callId)
        // A missing or unsubscribed channel is subscribed again, and the result is appended to
        // channels.
        if (channel == null || !channel.isSubscribed) {
            channel = pusherClient?.subscribe("communications_call_$callId")
            if (channel != null) channels.add(channel)
        }
        channel?.bind(eventName, listener);
    }

    companion object
}
