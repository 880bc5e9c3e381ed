/*
 * Builds a BasketNavigator from the booking and basket ids that the path's two placeholders name
 * in the params map.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.BasketNavigator

class BasketRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("account/bookings/{bookingId}/basket/{basketId}")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator {
        val bookingId = getLongParam("bookingId", params)
        // basketId stays a string; when it is absent this throws rather than passing null on.
        val basketId = params["basketId"] ?: throw RuntimeException("Value for [basketId] is not found")
        return BasketNavigator(bookingId, basketId)
    }
}
