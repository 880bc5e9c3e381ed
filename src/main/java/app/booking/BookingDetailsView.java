/*
 * Callbacks from the booking details fragment to its host with updated orders and basket products.
 */
package app.booking;

import com.renrinex.base.models.Order;

import java.util.List;

public interface BookingDetailsView {
    void showOrderUpdate(Order order);

    void showProducts(List products);

    void showOrder(Order order);
}
