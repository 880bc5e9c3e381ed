/*
 * Maps the "favourites" path to a FavouritesNavigator that takes no arguments, so the URI and
 * params are never read.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.FavouritesNavigator

class FavouritesRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("favourites")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator =
        FavouritesNavigator()
}
