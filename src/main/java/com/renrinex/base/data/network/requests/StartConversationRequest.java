/*
 * JSON body that starts a conversation with the given list of participants, sent under
 * "participants".
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.ChatParticipantUser;

import java.util.List;

public class StartConversationRequest {

	@Expose
	@SerializedName("participants")
	private final List<ChatParticipantUser> participants;

	public StartConversationRequest(List<ChatParticipantUser> participants) {
		this.participants = participants;
	}
}
