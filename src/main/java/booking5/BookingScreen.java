/*
 * Contract for a booking screen: it handles back presses and exposes its current Order.
 */
package booking5;

import com.renrinex.base.models.Order;

public interface BookingScreen {
    void onBackPressed();
    Order getBooking();
}
