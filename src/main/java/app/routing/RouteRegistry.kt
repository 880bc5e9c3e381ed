/*
 * Registers each parsed URI pattern in a router, all sharing one handler.
 */
package app.routing

fun Router.addEntry(uri: Array<String>, handler: (RoutePath, Map<String, String>) -> Any?) = 
    uri.map(RoutePattern.Companion::parse).forEach { routeElements ->
        routes[routeElements] = handler
    }
