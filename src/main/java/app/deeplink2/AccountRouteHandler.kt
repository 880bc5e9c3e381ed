/*
 * Maps the single "account" path to an AccountNavigator, ignoring both the route's URI and the
 * params it is given.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.AccountNavigator

class AccountRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("account")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator =
        AccountNavigator()
}
