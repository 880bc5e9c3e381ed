/*
 * JSON body that signs an email address up to a campaign.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupCampaignRequest {

	@Expose
	@SerializedName("email")
	private final String email;

	public SignupCampaignRequest(String email) {
		this.email = email;
	}
}
