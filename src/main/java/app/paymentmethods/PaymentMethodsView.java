/*
 * Callbacks PaymentMethodsPresenter uses for load and delete results; error codes are null when
 * the call threw.
 */
package app.paymentmethods;

import java.util.List;

interface PaymentMethodsView {
    void showDeleteError(String errorCode);

    void onDeleteSuccess();

    void showPaymentMethods(List paymentMethods);

    void showLoadError(String errorCode);
}
