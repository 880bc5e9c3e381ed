/*
 * JSON body that carries one Address under the key "address".
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Address;

public class AddAddressRequest {

	@Expose
	@SerializedName("address")
	private final Address address;

	/**
	 * The address is stored as given and written whole as a nested object.
	 */
	public AddAddressRequest(Address address) {
		this.address = address;
	}
}
