/*
 * Holds the server's answer on whether the user may purchase a membership, mapped from the JSON
 * key userCanPurchaseMembership.
 */
package com.renrinex.base.data.network.responses.membership

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse

data class MembershipStatusResponse(
    @Expose
    @SerializedName("userCanPurchaseMembership")
    val canPurchaseMembership: Boolean
) : BaseResponse()
