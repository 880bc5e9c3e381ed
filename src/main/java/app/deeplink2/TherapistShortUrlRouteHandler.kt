/*
 * Resolves a "p/..." short link by passing the therapistShortUrl placeholder text, unparsed, to
 * TherapistShortUrlNavigator.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.TherapistShortUrlNavigator

class TherapistShortUrlRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("p/{therapistShortUrl}")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator {
        // Unlike the numeric therapist id route, the value stays a string; absence throws.
        val shortUrl = params["therapistShortUrl"] ?: throw RuntimeException("Value for [therapistShortUrl] is not found")
        return TherapistShortUrlNavigator(shortUrl)
    }
}
