/*
 * Parent-side callbacks the appointment fragment uses to pass changed orders and basket products
 * upward.
 */
package app.appointment;

import com.renrinex.base.models.EcomProduct;
import com.renrinex.base.models.Order;

import java.util.List;

public interface AppointmentView {
  void onOrderUpdated(Order order);

  void onOrderChanged(Order order);

  void showEcomProducts(List<EcomProduct> items);
}
