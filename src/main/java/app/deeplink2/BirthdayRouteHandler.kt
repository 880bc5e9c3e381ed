/*
 * Builds a BirthdayNavigator from the discountAmount and expiresAt query values of the URI,
 * ignoring params.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.BirthdayNavigator
import com.renrinex.base.data.DataUtils

import java.util.Date

class BirthdayRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("birthday")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator {
        val discountAmount = getIntParam("discountAmount", uri)
        // An unparseable expiry and one not later than now both throw the same exception, so
        // expired links are rejected.
        val expiresAt = DataUtils.parseDate(uri.getQueryParameter("expiresAt"))?.takeIf { it.after(Date()) }
            ?: throw RuntimeException("Error parsing expiresAt")
        return BirthdayNavigator(discountAmount, expiresAt)
    }
}
