/*
 * Describes a deep-link route: its path patterns, and a factory that turns a matched RoutePath and
 * its extracted parameters into an ActivityNavigator. ParamParser reads a Long from the parameter
 * map or an Int from the query string.
 */
package app.deeplink

import app.routing.RoutePath

interface DeepLinkRoute {
    fun createDestination(uri: RoutePath, params: Map<String, String>): ActivityNavigator

    val paths: Array<String>

    fun getLongParam(parameterKey: String, values: Map<String, String>): Long = ParamParser.getLongParam(this, parameterKey, values)

    fun getIntParam(parameterKey: String, uri: RoutePath): Int = ParamParser.getIntParam(this, parameterKey, uri)

    object ParamParser {
        // A missing or empty value throws "not found" and text such as "12a" throws "Failed to
        // parse", so callers only ever see a RuntimeException.
        fun getLongParam(route: DeepLinkRoute, parameterKey: String, values: Map<String, String>): Long {
            try {
                return values[parameterKey]
                        ?.takeIf { it.isNotEmpty() }
                        ?.toLong()
                        ?: throw RuntimeException("Value for [$parameterKey] is not found")
            } catch (e: NumberFormatException) {
                throw RuntimeException("Failed to parse value for [$parameterKey]")
            }
        }

        // This follows the same rules as getLongParam, except the value comes from the query
        // string, so "?id=7" gives 7.
        fun getIntParam(route: DeepLinkRoute, parameterKey: String, uri: RoutePath): Int {
            try {
                return uri.getQueryParameter(parameterKey)
                        ?.takeIf { it.isNotEmpty() }
                        ?.toInt()
                        ?: throw RuntimeException("Value for [$parameterKey] is not found")
            } catch (e: NumberFormatException) {
                throw RuntimeException("Failed to parse value for [$parameterKey]")
            }
        }
    }
}
