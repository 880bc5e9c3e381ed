/*
 * Holds one credit account parsed from JSON, pairing its numeric id with a country, a currency and
 * the remaining balance.
 */
package com.renrinex.base.models.credit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreditAccount(
    @Expose @SerializedName("id")
    val id: Int,
    @Expose @SerializedName("country")
    val country: CreditAccountCountry,
    @Expose @SerializedName("currency")
    val currency: CreditAccountCurrency,
    @Expose @SerializedName("remainingBalance")
    val remainingBalance: Double
)
