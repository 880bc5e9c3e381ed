/*
 * Four address lines that Gson reads from a location check. Location(CheckLocationResponse) copies
 * all four into a Location when this object is present, and leaves them null when it is not.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The address lines that a location check formats for a point.
 */
public class FormattedAddress {
    @Expose @SerializedName("address1") private String address1;
    @Expose @SerializedName("address2") private String address2;
    @Expose @SerializedName("city") private String city;
    @Expose @SerializedName("postcode") private String postcode;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getPostcode() {
        return postcode;
    }
}
