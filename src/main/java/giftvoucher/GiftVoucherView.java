/*
 * Callbacks the gift voucher presenter uses to report payment failure or success.
 */
package giftvoucher;

import payment.PaymentActions;

interface GiftVoucherView extends PaymentActions {
    void showPaymentError(String error);

    void showSuccess();
}
