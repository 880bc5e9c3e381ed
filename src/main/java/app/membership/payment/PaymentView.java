/*
 * Payment actions plus showing an error code and hiding the loading indicator.
 */
package app.membership.payment;

import payment.PaymentActions;

public interface PaymentView extends PaymentActions {
	void showError(String errorCode);
	void hideLoading();
}
