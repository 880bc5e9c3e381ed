/*
 * Response to adding an address. Gson fills the saved Address from "address", and it stays null if
 * the key is absent.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Address;

public class AddAddressResponse extends BaseResponse {
    @Expose @SerializedName("address") private Address address;

    public Address getAddress() {
        return address;
    }
}
