/*
 * Maps the "membership" path to an argument-free MembershipNavigator; the URI and params passed in
 * are never read.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.MembershipNavigator

class MembershipRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("membership")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator =
        MembershipNavigator()
}
