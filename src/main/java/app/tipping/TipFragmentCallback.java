/*
 * Host callbacks for a tip dialog closed without paying, and for saved tips with the updated
 * order.
 */
package app.tipping;

import com.renrinex.base.models.Order;

public interface TipFragmentCallback {
  void onDismiss();

  void onTipsSaved(Order order);
}
