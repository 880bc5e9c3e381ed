/*
 * Maps the snake_case "partner_offers" JSON array onto the camelCase partnerOffers list of
 * PartnerOffer items.
 */
package com.renrinex.base.data.network.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.models.PartnerOffer

data class GetPartnerOffers(
    @Expose
    @SerializedName("partner_offers")
    val partnerOffers: List<PartnerOffer>
)
