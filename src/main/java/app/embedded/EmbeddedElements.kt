package app.embedded

import org.json.JSONObject

/**
 * The shown parts of an embedded message: title, body and the named texts (id, text).
 */
data class EmbeddedElements(val title: String? = null, val body: String? = null, val text: List<EmbeddedText>? = null) {

    companion object {
        fun parse(json: JSONObject?): EmbeddedElements? {
            if (json == null) {
                return null
            }
            val texts = json.optJSONArray("text")?.let { array ->
                (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map { EmbeddedText(it.optString("id"), it.optString("text").ifEmpty { null }) }
            }
            return EmbeddedElements(json.optString("title").ifEmpty { null }, json.optString("body").ifEmpty { null }, texts)
        }
    }
}
