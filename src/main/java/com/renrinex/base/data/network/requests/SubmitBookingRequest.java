/*
 * Builds the JSON body for submitting a booking. The order is wrapped in a SubmitBookingData under
 * "data", the payment details go under "paymentData", and an optional wallet item becomes a
 * PricingDiscount under "discount".
 */
package com.renrinex.base.data.network.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.WalletItem;

public class SubmitBookingRequest {
    @Expose @SerializedName("data") private final SubmitBookingData data;
    @Expose @SerializedName("paymentData") private final PaymentData paymentData;
    @Expose @SerializedName("discount") private PricingDiscount discount;

    public SubmitBookingRequest(Order order, PaymentData paymentData, WalletItem discount) {
        this.data = new SubmitBookingData(order);
        this.paymentData = paymentData;
        // With no discount the field stays null, and a default Gson leaves it out of the JSON.
        if(discount != null)
            this.discount = new PricingDiscount(discount);
    }
}
