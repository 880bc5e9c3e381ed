package app.embedded

import org.json.JSONObject

/**
 * Which embedded message this is and the placement that shows it.
 */
data class EmbeddedMetadata(val messageId: String, val placementId: Long = 0, val campaignId: Int? = null) {

    companion object {
        fun parse(json: JSONObject): EmbeddedMetadata {
            return EmbeddedMetadata(json.getString("messageId"), json.optLong("placementId"), if (json.has("campaignId")) json.optInt("campaignId") else null)
        }
    }
}
