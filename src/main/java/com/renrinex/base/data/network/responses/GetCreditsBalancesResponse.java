/*
 * Carries credit balances parsed from the "accounts" array, one CreditsBalance per entry, and
 * returns the parsed list unchanged.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.CreditsBalance;

import java.util.List;

public class GetCreditsBalancesResponse extends BaseResponse {
    @Expose @SerializedName("accounts") private List<CreditsBalance> creditsBalances;

    public List<CreditsBalance> getCreditsBalances() {
        return creditsBalances;
    }
}
