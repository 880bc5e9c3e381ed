/*
 * Describes a video call's participants as JSON nested three levels deep: the response holds
 * participants, and each participant holds its connections. Keys mix camelCase and snake_case, so
 * each field's SerializedName, not its Kotlin property name, must match the payload.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetVideoCallParticipantsResponse(
    @Expose
    @SerializedName("participants")
    val participants: List<VideoCallParticipants> = emptyList()
) : BaseResponse(){
    /**
     * Each participant carries both an id and a user_id string, three independent boolean flags,
     * and a connections list that defaults to empty when constructed without it.
     */
    data class VideoCallParticipants(
        @Expose
        @SerializedName("id")
        val id: String,
        @Expose
        @SerializedName("isHost")
        val isHost: Boolean,
        @Expose
        @SerializedName("user_id")
        val userId: String,
        @Expose
        @SerializedName("hasEverJoinedCall")
        val hasEverJoinedCall: Boolean,
        @Expose
        @SerializedName("isOnCall")
        val isOnCall: Boolean,
        @Expose
        @SerializedName("name")
        val name: String,
        @Expose
        @SerializedName("connections")
        val connections: List<ParticipantConnection> = emptyList()
    ) {
        /**
         * Pairs a providerIdentifier with the participant it belongs to through the snake_case
         * participant_id key.
         */
        data class ParticipantConnection(
            @Expose
            @SerializedName("providerIdentifier")
            val providerIdentifier: String,
            @Expose
            @SerializedName("participant_id")
            val participantId: String
        )
    }
}
