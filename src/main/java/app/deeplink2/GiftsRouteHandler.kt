/*
 * Both "gifts" and "vouchers" resolve to the same argument-free GiftsNavigator; neither the URI
 * nor params affect the result.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.GiftsNavigator

class GiftsRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("gifts", "vouchers")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator =
        GiftsNavigator()
}
