/*
 * Wraps one Pusher connection built from a cluster and an app key. connect builds and connects a
 * client only when none is held or it has no connection, so repeated calls reuse it. While no
 * client is held, subscribe returns null and unsubscribe does nothing.
 */
package app.call

import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.Channel

class PusherClient {

    private var pusher: Pusher? = null

    fun connect(
        channelsCluster: String,
        pusherAppKey: String
    ) {
        if ((pusher == null) || (pusher?.connection == null)) {

            val options: PusherOptions = PusherOptions().setCluster(channelsCluster)

            pusher = Pusher(
                pusherAppKey,
                options
            ).also { it.connect() }
        }
    }

    fun disconnect() {
        pusher?.also {
            it.disconnect()
            // Dropping the reference lets the next connect build a fresh client.
            pusher = null
        }
    }

    fun subscribe(channelName: String): Channel? {
        return pusher?.subscribe(channelName)
    }

    fun unsubscribe(channelName: String) {
        pusher?.unsubscribe(channelName)
    }
}
