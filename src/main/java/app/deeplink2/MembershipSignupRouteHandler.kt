/*
 * Both "membership-signup" and "purchase-membership" resolve to one argument-free
 * MembershipSignupNavigator, so the two link forms behave the same and nothing from the URI is
 * read.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.MembershipSignupNavigator

class MembershipSignupRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("membership-signup", "purchase-membership")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator =
        MembershipSignupNavigator()
}
