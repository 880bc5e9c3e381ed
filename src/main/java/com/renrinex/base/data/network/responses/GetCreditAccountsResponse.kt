/*
 * Maps a JSON response's "creditAccounts" array to a list of CreditAccount items on top of
 * BaseResponse.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.credit.CreditAccount

data class GetCreditAccountsResponse(
    @Expose
    @SerializedName("creditAccounts")
    val creditAccounts: List<CreditAccount>
) : BaseResponse()
