/*
 * Maps the "pointsTransactionsHistory" JSON key onto pointsTransactions, a mutable ArrayList of
 * PointsTransaction that defaults to empty when not supplied.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.loyalty.PointsTransaction
import java.util.ArrayList

data class GetPointsTransactionsHistory(
    @Expose
    @SerializedName("pointsTransactionsHistory")
    val pointsTransactions: ArrayList<PointsTransaction> = ArrayList()
)
