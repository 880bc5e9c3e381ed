/*
 * JSON body that opens a request-to-book conversation and sends the chosen participant under
 * "workerInfo".
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.ChatParticipantUser;

public class StartRequestToBookConversationRequest {

	@Expose
	@SerializedName("workerInfo")
	private final ChatParticipantUser workerInfo;

	public StartRequestToBookConversationRequest(ChatParticipantUser participantUser) {
		this.workerInfo = participantUser;
	}
}
