/*
 * Parses a link into a lowercase scheme, percent-decoded path segments and a query map by walking
 * index ranges of the original string; RoutePattern parses both its patterns and the incoming
 * links through parse.
 */
package app.routing

/**
 * A link as the router reads it: scheme, then the host and path as segments, then the query.
 * "urban://therapists/42?view=chat" gives scheme "urban", segments [therapists, 42] and view=chat.
 */
class RoutePath(val scheme: String, val segments: List<String>, private val query: Map<String, String>) {

    fun getQueryParameter(name: String): String? = query[name]

    companion object {
        fun parse(link: String): RoutePath {
            val start = link.indexOfFirstNonAsciiWhitespace()
            val end = link.indexOfLastNonAsciiWhitespace(start)
            // A "://" missing or outside the trimmed range leaves schemeEnd at start, so
            // "therapists/42" gives an empty scheme and segments [therapists, 42].
            val schemeEnd = link.indexOf("://", start).takeIf { it in start until end } ?: start
            val scheme = link.substring(start, schemeEnd).lowercase()
            // Skips the three characters of "://".
            val pathStart = if (schemeEnd == start) start else schemeEnd + 3
            val pathEnd = link.delimiterOffset("?#", pathStart, end)
            // Empty segments are dropped, so "a//b/" gives [a, b].
            val segments = split(link, '/', pathStart, pathEnd).filter { it.isNotEmpty() }.map { it.percentDecoded() }
            val query = LinkedHashMap<String, String>()
            if (pathEnd < end && link[pathEnd] == '?') {
                for (pair in split(link, '&', pathEnd + 1, link.delimiterOffset('#', pathEnd, end))) {
                    if (pair.isEmpty()) continue
                    val eq = pair.delimiterOffset('=', 0, pair.length)
                    // A pair with no '=' before its end maps to an empty value; a later duplicate
                    // name overwrites the earlier one.
                    query[pair.substring(0, eq).percentDecoded()] = if (eq < pair.length) pair.substring(eq + 1).percentDecoded() else ""
                }
            }
            return RoutePath(scheme, segments, query)
        }

        private fun split(text: String, delimiter: Char, start: Int, end: Int): List<String> {
            val parts = ArrayList<String>()
            var from = start
            // Using <= lets a trailing delimiter still add a final empty part.
            while (from <= end) {
                val to = text.delimiterOffset(delimiter, from, end)
                parts.add(text.substring(from, to))
                from = to + 1
            }
            return parts
        }

        private fun String.percentDecoded(): String {
            val bytes = java.io.ByteArrayOutputStream()
            var i = 0
            while (i < length) {
                val c = this[i]
                // A '%' that is not followed by two hex digits is kept literally.
                if (c == '%' && i + 2 < length && this[i + 1].hexDigitToInt() != -1 &&
                    this[i + 2].hexDigitToInt() != -1) {
                    bytes.write((this[i + 1].hexDigitToInt() shl 4) + this[i + 2].hexDigitToInt())
                    i += 3
                } else {
                    // Other characters are written as UTF-8 bytes, so escaped bytes join them into
                    // multibyte characters at the decode below.
                    bytes.write((if (c == '+') " " else c.toString()).toByteArray(Charsets.UTF_8))
                    i++
                }
            }
            return bytes.toString(Charsets.UTF_8.name())
        }
    }
}
