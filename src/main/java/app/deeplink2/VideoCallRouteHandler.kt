/*
 * Opens the video call for the booking id read as a long from the bookingId placeholder.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.VideoCallNavigator

class VideoCallRouteHandler : DeepLinkRoute {

    /**
     * Shares the bookingId placeholder with BookingDetailRouteHandler's path but adds a video-call
     * segment.
     */
    override val paths: Array<String> = arrayOf("bookings/{bookingId}/video-call")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator {
        val bookingId = getLongParam("bookingId", params)
        return VideoCallNavigator(bookingId)
    }
}
