/*
 * Dispatches a path to the handler of the earliest-registered matching pattern, passing the parsed
 * path and its extracted parameters; an unmatched path goes to the optional not-found callback and
 * yields null.
 */
package app.routing

abstract class Router(private val notFoundHandler: ((String) -> Unit)? = null) {
    var routes: LinkedHashMap<RoutePattern, (RoutePath, Map<String, String>) -> Any?> = LinkedHashMap()
        private set
    
    open fun dispatch(path: String): Any? {
        val matchingRoutes = routes.filter { (pattern, _) -> pattern.matches(path) }

        if (matchingRoutes.isEmpty()) {
            notFoundHandler?.invoke("Path not implemented $path")
            return null
        }
        val (pattern, handler) = matchingRoutes.entries.first()
        val routePath = RoutePath.parse(path)
        
        return handler.invoke(routePath, pattern.extractParams(routePath))
    }
}
