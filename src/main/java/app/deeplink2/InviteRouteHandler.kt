/*
 * Passes the referral code from the "i" or "invite" path to an InviteNavigator.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.InviteNavigator

class InviteRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("i/{referralCode}", "invite/{referralCode}")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator {
        // Both paths name the placeholder referralCode, so one lookup serves either form.
        val referralCode = params["referralCode"] ?: throw RuntimeException("Value for [referralCode] is not found")
        return InviteNavigator(referralCode)
    }
}
