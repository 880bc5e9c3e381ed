/*
 * Opens the booking named in the path, with a section picked from the view query value when one
 * matches.
 */
package app.deeplink2

import app.booking.details.BookingSection
import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.BookingDetailNavigator

class BookingDetailRouteHandler : DeepLinkRoute {

    override val paths = arrayOf("bookings/{bookingId}")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator {
        val bookingId = getLongParam("bookingId", params)
        // Only "status" and "notes" match; a missing or other view, e.g. "summary", yields null.
        val section = when (uri.getQueryParameter("view")) {
            "status" -> BookingSection.STATUS
            "notes" -> BookingSection.NOTES
            else -> null
        }
        // Without a match, the constructor that takes no section is used.
        return if (section != null) {
            BookingDetailNavigator(bookingId, section)
        } else {
            BookingDetailNavigator(bookingId)
        }
    }
}
