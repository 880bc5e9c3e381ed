/*
 * Maps the "purchase-membership-popover" path to an argument-free
 * PurchaseMembershipPopoverNavigator; it reads neither the URI nor the params map.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.PurchaseMembershipPopoverNavigator

class PurchaseMembershipPopoverRouteHandler : DeepLinkRoute {

    /**
     * Distinct from "purchase-membership", which MembershipSignupRouteHandler handles.
     */
    override val paths: Array<String> = arrayOf("purchase-membership-popover")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator =
        PurchaseMembershipPopoverNavigator()
}
