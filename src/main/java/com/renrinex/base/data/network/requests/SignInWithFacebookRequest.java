/*
 * Sign-in body for a Facebook login. It holds the access token under secure.token, the home
 * service area under profile.homeCity_id, fixed adapter and type strings, and sign-up metadata
 * passed through as given.
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.SignupMetaData;

public class SignInWithFacebookRequest {

	@Expose
	@SerializedName("secure")
	private final FacebookSecureRequestData secure;

	@Expose
	@SerializedName("profile")
	private final FacebookProfileRequestData profile;

	@Expose
	@SerializedName("adapter")
	private final String adapter;

	@Expose
	@SerializedName("type")
	private final String type;

	@Expose
	@SerializedName("meta")
	private final SignupMetaData meta;

	public SignInWithFacebookRequest(String facebookToken, String serviceAreaId, SignupMetaData meta) {
		secure = new FacebookSecureRequestData(facebookToken);
		profile = new FacebookProfileRequestData(serviceAreaId);
		// Fixed values: this request always names the facebook adapter and the customer account
		// type.
		adapter = "facebook";
		type = "customer";
		this.meta = meta;
	}

	/**
	 * Wraps the token so it is written as {"token": ...} inside "secure".
	 */
	private static class FacebookSecureRequestData {

		@Expose
		@SerializedName("token")
		private final String token;

		FacebookSecureRequestData(String token) {
			this.token = token;
		}
	}

	/**
	 * Holds the service area ID, written as homeCity_id inside "profile".
	 */
	private static class FacebookProfileRequestData {

		@Expose
		@SerializedName("homeCity_id")
		private final String cityId;

		FacebookProfileRequestData(String cityId) {
			this.cityId = cityId;
		}
	}
}
