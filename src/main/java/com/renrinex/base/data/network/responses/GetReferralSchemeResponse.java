/*
 * Gson response wrapper that maps the JSON key "scheme" to a single ReferralScheme, returned as
 * is, or null when absent.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.ReferralScheme;

public class GetReferralSchemeResponse extends BaseResponse {

    @Expose
    @SerializedName("scheme")
    private ReferralScheme referralScheme;

    public ReferralScheme getReferralScheme() {
        return referralScheme;
    }
}
