/*
 * Wraps one PaymentGateway configuration (name, environment, client token and tokenization types,
 * all copied once in the constructor) and declares the Rx operations each payment processor
 * supplies. The static factory picks the concrete subclass by gateway name, and callers then use
 * only the abstract methods declared here.
 */
package com.mivobex.ui.delegates.payment.gateways;

import android.app.Activity;

import com.google.android.gms.wallet.TransactionInfo;
import com.renrinex.base.models.BankCard;
import com.renrinex.base.models.Gateway;
import com.renrinex.base.models.PaymentGateway;

import io.reactivex.Single;

import java.util.List;

public abstract class BaseGateway {
    private final String name;
    /**
     * Package-private so subclasses in this package can read it directly when they choose
     * production or test endpoints.
     */
    final String environment;
    final String clientToken;
    private final List tokenizationTypes;

    public BaseGateway(PaymentGateway paymentGateway) {
        name = paymentGateway.getName();
        clientToken = paymentGateway.getClientToken();
        environment = paymentGateway.getEnvironment();
        tokenizationTypes = paymentGateway.getAvailablePaymentMethodTokenizationTypes();
    }

    /**
     * Returns PayPalGateway for the Braintree name, CheckoutGateway for the Checkout name, and
     * null for any other name, so callers must check the result.
     */
    public static BaseGateway create(PaymentGateway paymentGateway) {
        if(Gateway.BRAINTREE.getName().equals(paymentGateway.getName())) {
            return new PayPalGateway(paymentGateway);
        }
        if(Gateway.CHECKOUT.getName().equals(paymentGateway.getName())) {
            return new CheckoutGateway(paymentGateway);
        }
        return null;
    }

    public List getTokenizationTypes() {
        return tokenizationTypes;
    }

    public String getName() {
        return name;
    }

    public abstract Single tokenizeCard(Activity activity, BankCard bankCard);

    public abstract Single fetchClientToken(Activity activity);

    public abstract Single startThreeDSecure(Activity activity, String nonce, double amount);

    public abstract Single isReadyToPay(Activity activity);

    public abstract Single requestPaymentData(Activity activity, TransactionInfo transactionInfo);
}
