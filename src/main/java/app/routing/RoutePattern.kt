package app.routing

/**
 * A registered link form such as "urban://therapists/{therapistId}": a segment in braces matches
 * any one segment and is handed to the handler under its name.
 */
data class RoutePattern(val scheme: String, val segments: List<String>) {

    fun matches(path: String): Boolean {
        val link = RoutePath.parse(path)
        return link.scheme == scheme && link.segments.size == segments.size &&
            segments.indices.all { isParam(segments[it]) || segments[it].equals(link.segments[it], ignoreCase = true) }
    }

    fun extractParams(path: RoutePath): Map<String, String> =
        segments.indices.filter { isParam(segments[it]) }
            .associate { segments[it].substring(1, segments[it].length - 1) to path.segments[it] }

    private fun isParam(segment: String) = segment.length > 2 && segment.startsWith("{") && segment.endsWith("}")

    companion object {
        fun parse(pattern: String): RoutePattern = RoutePath.parse(pattern).let { RoutePattern(it.scheme, it.segments) }
    }
}
