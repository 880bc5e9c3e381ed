/*
 * Opens the category whose id is taken from the categoryId path placeholder.
 */
package app.deeplink2

import app.deeplink.ActivityNavigator
import app.deeplink.DeepLinkRoute
import app.routing.RoutePath
import navigation.CategoryNavigator

class CategoryRouteHandler : DeepLinkRoute {

    override val paths: Array<String> = arrayOf("categories/{categoryId}")

    override fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator {
        // The id stays a string; if the params map lacks it, navigation fails with a
        // RuntimeException.
        val categoryId = params["categoryId"] ?: throw RuntimeException("Value for [categoryId] is not found")
        return CategoryNavigator(categoryId)
    }
}
