/*
 * JSON body that carries the email address for a password reset.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

	@Expose
	@SerializedName("email")
	private final String email;

	public ResetPasswordRequest(String email) {
		this.email = email;
	}
}
