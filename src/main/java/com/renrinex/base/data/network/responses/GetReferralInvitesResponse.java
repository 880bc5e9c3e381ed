/*
 * Gson response wrapper exposing the referral invites read from the "invites" key; the getter
 * returns null if the key is absent.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.ReferralInvite;

import java.util.List;

public class GetReferralInvitesResponse extends BaseResponse {

    @Expose
    @SerializedName("invites")
    private List<ReferralInvite> invites;

    public List<ReferralInvite> getInvites() {
        return invites;
    }
}
