/*
 * Opens the speciality named by the stub path placeholder, passing that text unchanged to
 * SpecialitiesNavigator.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.SpecialitiesNavigator

class SpecialitiesRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("specialities/{stub}")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator {
        // No parsing happens here; only a missing stub throws.
        val stub = params["stub"] ?: throw RuntimeException("Value for [stub] is not found")
        return SpecialitiesNavigator(stub)
    }
}
