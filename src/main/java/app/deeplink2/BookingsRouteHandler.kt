/*
 * Sends a "bookings" link to SeeAllNavigator when the view query value is "past" and to
 * BookingsNavigator otherwise.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.BookingsNavigator
import navigation.SeeAllNavigator

class BookingsRouteHandler : DeepLinkRoute {

    override val paths = arrayOf("bookings")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator =
        when (uri.getQueryParameter("view")) {
            "past" -> SeeAllNavigator()
            else -> BookingsNavigator()
        }
}
