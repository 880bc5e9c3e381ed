/*
 * Opens the conversation whose id comes from the conversationId path placeholder.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.MessagesNavigator

class MessagesRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("messages/{conversationId}")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator {
        // The id is passed on as a string; a missing value throws a RuntimeException naming the
        // key.
        val conversationId = params["conversationId"] ?: throw RuntimeException("Value for [conversationId] is not found")
        return MessagesNavigator(conversationId)
    }
}
