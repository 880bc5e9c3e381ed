/*
 * Holds a currency parsed from JSON, keeping its id alongside a plain-text and an HTML symbol.
 */
package com.renrinex.base.models.credit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreditAccountCurrency(
    @Expose @SerializedName("id")
    val id: String,
    @Expose @SerializedName("textSymbol")
    val textSymbol: String,
    @Expose @SerializedName("htmlSymbol")
    val htmlSymbol: String
)
