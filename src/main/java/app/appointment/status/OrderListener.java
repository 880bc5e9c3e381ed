/*
 * Callback that receives an Order when one is selected.
 */
package app.appointment.status;

import com.renrinex.base.models.Order;

public interface OrderListener {

    void onOrderSelected(Order order);
}
