package app.agents

import java.util.Date

/**
 * Equality and hashCode compare both the agent name and the date.
 */
data class AgentHasLeftConferenceMessage(
    /**
     * The name of the agent that has left the conference
     */
    val agentName: String,
    /**
     * The time of this event
     */
    val date: Date
)
