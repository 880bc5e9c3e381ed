package app.agents

import app.common.TimestampedItem
import java.util.Date

/**
 * Holds the id, name and time stamp of an agent
 */
class AgentRecord(
    /**
     * The unique identifier of the agent
     */
    var agentId: String,
    /**
     * A readable name for the agent
     */
    var agentName: String,
    /**
     * The time stamp of this record
     */
    private val timestamp: Date
) : TimestampedItem {
    /**
     * @see TimestampedItem.id
     */
    override val id: String
        get() = agentId

    /**
     * @see TimestampedItem.getTimestamp
     */
    override fun getTimestamp(): Date {
        // Returns the same Date instance given to the constructor, so changing it changes this
        // record's timestamp.
        return timestamp
    }
}
