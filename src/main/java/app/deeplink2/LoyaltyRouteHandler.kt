/*
 * Maps the "loyalty" path to an argument-free LoyaltyNavigator; the URI and params passed to
 * createDestination are not read.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.LoyaltyNavigator

class LoyaltyRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("loyalty")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator =
        LoyaltyNavigator()
}
