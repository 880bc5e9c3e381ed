/*
 * Holds a priced order: the order, its pricing, and the discount options, which arrive under
 * "discountOptions" and are parsed as WalletItem objects. The order is read from "order" into a
 * field named booking, and each getter returns its value as parsed.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.Pricing;
import com.renrinex.base.models.WalletItem;

import java.util.List;

public class GetOrderPricingResponse extends BaseResponse {
    @Expose @SerializedName("order") private Order booking;
    @Expose @SerializedName("pricing") private Pricing pricing;
    @Expose @SerializedName("discountOptions") private List<WalletItem> walletItems;

    public Order getOrder() {
        return booking;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public List<WalletItem> getWalletItems() {
        return walletItems;
    }

}
