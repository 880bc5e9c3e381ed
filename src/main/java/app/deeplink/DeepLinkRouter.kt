/*
 * Maps deep-link URL patterns to route handlers and resolves an incoming link string to a
 * navigator. At construction it builds three prefixes from string resources and a fixed host. It
 * then registers each handler, expanding every handler path under every prefix. resolve passes the
 * string to the Router-based registry's dispatch and throws when the result is null.
 */
package app.deeplink

import android.content.Context
import app.deeplink2.AccountRouteHandler
import app.deeplink2.BasketRouteHandler
import app.deeplink2.BirthdayRouteHandler
import app.deeplink2.BookingDetailRouteHandler
import app.deeplink2.BookingsRouteHandler
import app.deeplink2.CategoryRouteHandler
import app.deeplink2.FavouritesRouteHandler
import app.deeplink2.GiftsRouteHandler
import app.deeplink2.InviteRouteHandler
import app.deeplink2.LoyaltyRouteHandler
import app.deeplink2.MembershipRouteHandler
import app.deeplink2.MembershipSignupRouteHandler
import app.deeplink2.MessagesRouteHandler
import app.deeplink2.PromoRouteHandler
import app.deeplink2.PurchaseMembershipPopoverRouteHandler
import app.deeplink2.RedeemRouteHandler
import app.deeplink2.ReferRouteHandler
import app.deeplink2.SpecialitiesRouteHandler
import app.deeplink2.TherapistRouteHandler
import app.deeplink2.TherapistShortUrlRouteHandler
import app.deeplink2.VideoCallRouteHandler
import app.resources3.StringResources
import app.routing.addEntry
import app.routing.Router
import app.routing.RoutePath

class DeepLinkRouter(context: Context) {

    private val registry = Registry()
    /**
     * This is assigned at the top of init, and registerHandler reads it through expandPaths, so
     * the assignment must stay before the registrations.
     */
    private val prefixes: Array<String>

    init {
        // Every route path is registered under the app scheme and each web host
        prefixes = arrayOf(context.getString(StringResources.deepLinkScheme) + "://", "https://" + context.getString(StringResources.deepLinkHost) + "/", "https://deeplinks.example/")

        registerHandler(AccountRouteHandler())
        registerHandler(BirthdayRouteHandler())
        registerHandler(BasketRouteHandler())
        registerHandler(GiftsRouteHandler())
        registerHandler(InviteRouteHandler())
        registerHandler(MembershipRouteHandler())
        registerHandler(MembershipSignupRouteHandler())
        registerHandler(MessagesRouteHandler())
        registerHandler(RedeemRouteHandler())
        registerHandler(TherapistRouteHandler())
        registerHandler(TherapistShortUrlRouteHandler())
        registerHandler(PurchaseMembershipPopoverRouteHandler())
        registerHandler(SpecialitiesRouteHandler())
        registerHandler(ReferRouteHandler())
        registerHandler(LoyaltyRouteHandler())
        registerHandler(BookingDetailRouteHandler())
        registerHandler(CategoryRouteHandler())
        registerHandler(BookingsRouteHandler())
        registerHandler(PromoRouteHandler())
        registerHandler(VideoCallRouteHandler())
        registerHandler(FavouritesRouteHandler())
    }

    private fun registerHandler(route: DeepLinkRoute) {
        // The lambda defers building the navigator until dispatch supplies the matched path and
        // its parameters.
        registry.addEntry(expandPaths(*route.paths), { uri, params -> buildDestination(route, uri, params) })
    }

    fun resolve(deepLinkString: String): ActivityNavigator {
        // A null result from dispatch becomes a RuntimeException, so callers receive either a
        // navigator or an exception.
        return (registry.dispatch(deepLinkString) as ActivityNavigator?) ?: throw RuntimeException("DeepLink cannot be handled")
    }

    /**
     * The expansion is prefix-major: prefixes A and B with paths x and y give A+x, A+y, B+x and
     * B+y, so three prefixes and two paths give six patterns.
     */
    fun expandPaths(vararg paths: String): Array<String> {
        val expanded = arrayListOf<String>()
        for (prefix in prefixes) {
            expanded.addAll(paths.map { prefix + it })
        }
        return expanded.toTypedArray()
    }

    /**
     * This is an empty subclass of Router that serves as this router's pattern table.
     */
    private class Registry : Router() {

    }

    companion object {
        /**
         * Forwards the matched path and parameters unchanged to the route's createDestination.
         */
        private fun buildDestination(route: DeepLinkRoute, uri: RoutePath, params: Map<String, String>): ActivityNavigator {
            return route.createDestination(uri, params)
        }
    }
}
