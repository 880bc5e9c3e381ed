/*
 * Builds a RedeemNavigator from the code query value, not from path params.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.RedeemNavigator

class RedeemRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("redeem")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator {
        // If the code query value is absent, the link fails with a RuntimeException.
        val code = uri.getQueryParameter("code") ?: throw RuntimeException("Value for [code] is not found")
        return RedeemNavigator(code)
    }
}
