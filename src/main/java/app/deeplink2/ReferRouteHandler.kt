/*
 * Maps the "refer" path to an argument-free ReferNavigator, reading nothing from the URI or the
 * params map.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.ReferNavigator

class ReferRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("refer")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator =
        ReferNavigator()
}
