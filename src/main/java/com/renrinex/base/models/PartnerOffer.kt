/*
 * Gson model of a partner offer: three non-null Strings mapped from the id, buttonUrl and
 * backgroundImage keys.
 */
package com.renrinex.base.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PartnerOffer(
    @SerializedName("id")
    @Expose
    val id: String,

    @SerializedName("buttonUrl")
    @Expose
    val buttonUrl: String,

    @SerializedName("backgroundImage")
    @Expose
    val backgroundImage: String
)
