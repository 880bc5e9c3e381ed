/*
 * Wraps the "subscriptions" array of a subscriptions response, which falls back to an empty list
 * when built without one.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.membership.Subscription

data class MySubscriptionsResponse(
    @SerializedName("subscriptions")
    @Expose
    val subscriptions: List<Subscription> = emptyList()
) : BaseResponse()
