/*
 * Opens the therapist whose id is read as a long from the therapistId placeholder.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.TherapistNavigator

class TherapistRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("therapists/{therapistId}")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator {
        // Conversion, and any failure for a non-numeric id, are left to getLongParam.
        val therapistId = getLongParam("therapistId", params)
        return TherapistNavigator(therapistId)
    }
}
