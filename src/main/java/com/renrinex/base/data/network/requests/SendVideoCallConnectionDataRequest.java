/*
 * JSON body that sends video call connection data: a provider identifier and a call token, both
 * passed through unchanged.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendVideoCallConnectionDataRequest {

	@Expose
	@SerializedName("providerIdentifier")
	private final String providerIdentifier;

	@Expose
	@SerializedName("uniqueCallToken")
	private final String uniqueCallToken;

	public SendVideoCallConnectionDataRequest(String providerIdentifier, String uniqueCallToken) {
		this.providerIdentifier = providerIdentifier;
		this.uniqueCallToken = uniqueCallToken;
	}
}
