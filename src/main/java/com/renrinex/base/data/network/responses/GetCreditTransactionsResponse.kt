/*
 * Maps a JSON body's "creditTransactions" array and its separate "total" count; unlike several
 * sibling responses, it does not extend BaseResponse.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.credit.CreditTransaction

data class GetCreditTransactionsResponse(
    @Expose
    @SerializedName("creditTransactions")
    val creditTransactions: List<CreditTransaction>,
    @Expose
    @SerializedName("total")
    val total: Int
)
