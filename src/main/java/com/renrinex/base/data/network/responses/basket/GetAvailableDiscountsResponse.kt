/*
 * Maps the available discounts into a list of BasketDiscountItem models from the discounts key,
 * and extends BaseResponse, so the reply also inherits that class's members.
 */
package com.renrinex.base.data.network.responses.basket

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.renrinex.base.data.network.responses.BaseResponse
import com.renrinex.base.models.basket.BasketDiscountItem

data class GetAvailableDiscountsResponse(
    @Expose
    @SerializedName("discounts")
    val discounts: List<BasketDiscountItem>
) : BaseResponse()
