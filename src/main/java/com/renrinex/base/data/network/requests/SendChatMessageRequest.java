/*
 * JSON body that carries the text of one chat message.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendChatMessageRequest {

	@Expose
	@SerializedName("message")
	private final String message;

	public SendChatMessageRequest(String message) {
		this.message = message;
	}
}
