/*
 * Builds a PromoNavigator from the code query value of a "promo" link, not from a path
 * placeholder.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.PromoNavigator

class PromoRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("promo")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator {
        // A link without code, e.g. "promo" alone, throws.
        val code = uri.getQueryParameter("code") ?: throw RuntimeException("Value for [code] is not found")
        return PromoNavigator(code)
    }
}
