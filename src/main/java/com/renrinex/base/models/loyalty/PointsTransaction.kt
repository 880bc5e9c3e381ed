/*
 * Records one points entry with its id, reason, amount, creation time, status and order id; reason
 * and status stay raw strings that PointsTransactionReasonType and PointStatus can parse.
 */
package com.renrinex.base.models.loyalty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

data class PointsTransaction(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("reason") val reason: String?,
    @Expose @SerializedName("points") val points: Int?,
    @Expose @SerializedName("createdAt") val createdAt: Date?,
    @Expose @SerializedName("status") val status: String?,
    @Expose @SerializedName("order_id") val orderId: Int
) {
}
