/*
 * Payment view contract plus the two outcomes of a tip submission.
 */
package app.tipping;

import com.renrinex.base.models.Order;

import payment.PaymentActions;

interface TipView extends PaymentActions {
  void onTipsSuccess(Order order);

  void onTipsError(String errorMessage);
}
