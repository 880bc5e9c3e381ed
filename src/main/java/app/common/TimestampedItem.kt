package app.common

import java.util.Date

/**
 * An item with an id and the time it was stamped, as AgentRecord implements it.
 */
interface TimestampedItem {
    val id: String

    fun getTimestamp(): Date
}
