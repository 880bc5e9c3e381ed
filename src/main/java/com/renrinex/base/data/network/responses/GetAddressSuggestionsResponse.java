/*
 * Carries address suggestions from the "results" array. The getter returns that list itself, or
 * null if the key is absent.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.AddressSuggestion;

import java.util.List;

public class GetAddressSuggestionsResponse extends BaseResponse {
    @Expose @SerializedName("results") private List<AddressSuggestion> addresses;

    public List<AddressSuggestion> getAddresses() {
        return this.addresses;
    }
}
