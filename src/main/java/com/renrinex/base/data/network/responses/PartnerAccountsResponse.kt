/*
 * Carries the "accounts" array of a response, each entry read into the nested PartnerAccount with
 * its id, display name and loginUrl strings taken from JSON.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PartnerAccountsResponse(
    @SerializedName("accounts")
    @Expose
    val accounts: List<PartnerAccount> = emptyList()
) : BaseResponse() {

    data class PartnerAccount(
        @SerializedName("id")
        @Expose
        val id: String,
        @SerializedName("name")
        @Expose
        val name: String,
        @SerializedName("loginUrl")
        @Expose
        val loginUrl: String
    )
}
