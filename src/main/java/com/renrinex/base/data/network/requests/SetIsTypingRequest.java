/*
 * JSON body that reports whether the user is typing.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetIsTypingRequest {

	@Expose
	@SerializedName("isTyping")
	private final boolean isTyping;

	/**
	 * A primitive boolean, so the key is always written, as false when not typing.
	 */
	public SetIsTypingRequest(boolean isTyping) {
		this.isTyping = isTyping;
	}
}
