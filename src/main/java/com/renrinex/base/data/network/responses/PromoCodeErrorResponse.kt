/*
 * Error body carrying "partnerNames"; hasPartnerNames is true only when that list holds at least
 * one name, false when empty.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PromoCodeErrorResponse(
    @SerializedName("partnerNames")
    @Expose
    val partnerNames: List<String> = emptyList()
): BaseErrorResponse() {

    fun hasPartnerNames() = partnerNames.isNotEmpty()
}
