/*
 * Callbacks through which the picker presenter delivers loaded methods or errors.
 */
package com.mivobex.ui.views.payment;

import java.util.List;

interface PaymentMethodsView {
    void onPaymentMethodsLoaded(List result);
    void onPaymentMethodsError(String errorMessage);
}
