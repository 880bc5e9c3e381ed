/*
 * Filters parsed orders for two views. List mode keeps every order, including cancelled ones, and
 * calls init(false) on each. The other mode drops cancelled orders, calls init(true), and keeps
 * only orders whose first item has both a duration and a treatment.
 */
package com.renrinex.base.data.network.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrinex.base.models.Order;

import java.util.ArrayList;
import java.util.List;

public class GetOrdersResponse extends BaseResponse {
    @Expose @SerializedName("orders") private List<Order> orders;
    @Expose @SerializedName("total") private int total;

    public List<Order> getOrders(boolean listMode) {
        List<Order> result = new ArrayList<>();
        for(Order order : orders) {
            if((listMode || !order.isCancelled())) { // show cancelled orders only in list mode
                order.init(!listMode);
                // For example, outside list mode an order with no items, or whose first item lacks
                // a duration or a treatment, is skipped even though init already ran on it.
                if (!listMode && (order.getItems().isEmpty() || order.getItems().get(0).getDuration() == null || order.getItems().get(0).getTreatment() == null)) {
                    // reject
                } else {
                    result.add(order);
                }
            }
        }
        return result;
    }

    public int getTotal() {
        return total;
    }
}
