/*
 * Holds one embedded message as required metadata, optional elements and an optional raw JSON
 * payload, and builds it from JSON through the companion's parse, which hands each section to its
 * own parser.
 */
package app.embedded

import org.json.JSONException
import org.json.JSONObject

data class EmbeddedMessage(val metadata: EmbeddedMetadata, val elements: EmbeddedElements? = null, val payload: JSONObject? = null) {

    override fun toString(): String {
        return "IterableEmbeddedMessage(metadata=$metadata, elements=$elements, payload=$payload)"
    }

    companion object {

        private val TAG = "ItblEmbeddedMessage"

        @Throws(JSONException::class)
        fun parse(messageJson: JSONObject): EmbeddedMessage {
            // getJSONObject throws JSONException when "metadata" is absent or not an object, so
            // parse fails as a whole.
            val metadata = EmbeddedMetadata.parse(messageJson.getJSONObject("metadata"))
            val elements = EmbeddedElements.parse(messageJson.optJSONObject("elements"))
            val payload = messageJson.optJSONObject("payload")
            return EmbeddedMessage(metadata, elements, payload)
        }
    }
}
