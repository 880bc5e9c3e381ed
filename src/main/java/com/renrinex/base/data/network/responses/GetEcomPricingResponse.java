/*
 * Returns the priced e-commerce order and its currency from a pricing response. Both are read as
 * parsed and are null if their keys are missing.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Currency;
import com.renrinex.base.models.EcomOrder;

public class GetEcomPricingResponse extends BaseResponse {
    @Expose @SerializedName("currency") private Currency currency;
    @Expose @SerializedName("order") private EcomOrder order;

    public Currency getCurrency() {
        return currency;
    }

    public EcomOrder getOrder() {
        return order;
    }
}
