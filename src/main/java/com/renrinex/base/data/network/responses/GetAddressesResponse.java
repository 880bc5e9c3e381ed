/*
 * Holds the saved addresses that Gson reads from the "addresses" key of the reply, next to what
 * BaseResponse carries.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Address;

import java.util.List;

/**
 * The signed-in user's saved addresses.
 */
public class GetAddressesResponse extends BaseResponse {

    @Expose @SerializedName("addresses") private List<Address> addresses;

    /**
     * Null, not empty, when the key is missing.
     */
    public List<Address> getAddresses() {
        return addresses;
    }
}
