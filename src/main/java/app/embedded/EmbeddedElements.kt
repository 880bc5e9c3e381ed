package app.embedded

import org.json.JSONObject

/**
 * The shown parts of an embedded message: title and body.
 */
data class EmbeddedElements(val title: String? = null, val body: String? = null) {

    companion object {
        fun parse(json: JSONObject?): EmbeddedElements? {
            if (json == null) {
                return null
            }
            return EmbeddedElements(json.optString("title").ifEmpty { null }, json.optString("body").ifEmpty { null })
        }
    }
}
