/*
 * Callback notified with the order returned after a successful cancellation.
 */
package booking.cancel;

import com.renrinex.base.models.Order;

public interface BookingCancelListener {
    void onCancelled(Order order);
}
