/*
 * Describes a session by nullable start and end dates and an impression list; the secondary
 * constructor fills the id with a fresh random UUID string.
 */
package app.embedded

import java.util.Date
import java.util.UUID

data class EmbeddedSession(val start: Date?, val end: Date?, val impressions: List<Any?>?, val id: String) {

    constructor(start: Date?, end: Date?, impressions: List<Any?>?) : this(start, end, impressions, UUID.randomUUID().toString())

    override fun toString(): String {
        return "IterableEmbeddedSession(start=$start, end=$end, impressions=$impressions, id=$id)"
    }
}
