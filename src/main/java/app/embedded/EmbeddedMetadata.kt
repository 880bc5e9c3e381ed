package app.embedded

import org.json.JSONObject

/**
 * Which embedded message this is and the placement that shows it.
 */
data class EmbeddedMetadata(val messageId: String, val placementId: Long = 0) {

    companion object {
        fun parse(json: JSONObject): EmbeddedMetadata {
            return EmbeddedMetadata(json.getString("messageId"), json.optLong("placementId"))
        }
    }
}
