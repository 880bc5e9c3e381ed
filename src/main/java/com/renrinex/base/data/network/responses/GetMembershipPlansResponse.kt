/*
 * Maps the "plans" array to MembershipPlan items; the Kotlin default gives an empty list when
 * constructed without plans.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.membership.MembershipPlan

data class GetMembershipPlansResponse(
    @Expose
    @SerializedName("plans")
    val plans: List<MembershipPlan> = emptyList()
) : BaseResponse()
