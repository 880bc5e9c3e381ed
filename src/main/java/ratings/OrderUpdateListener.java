/*
 * Callback that the rating dialog uses to hand the updated order back to its host after a
 * successful submission.
 */
package ratings;

import com.renrinex.base.models.Order;

public interface OrderUpdateListener {

    void onOrderUpdated(Order order);
}
