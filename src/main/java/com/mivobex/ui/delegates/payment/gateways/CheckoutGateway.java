/*
 * Turns card details or Google Pay requests into PaymentData for the Checkout processor, and runs
 * the 3-D Secure step in a web view whose outcome comes back as a broadcast to a receiver that is
 * not exported. Each public method wraps a private worker in Single.create, and the worker reaches
 * the emitter from a library callback, from a BroadcastReceiver, or not at all. The environment
 * string chooses sandbox or production for both the Checkout API and Google Pay. clientToken is
 * passed both to the Checkout API factory and, as gatewayMerchantId, to Google Pay.
 */
package com.mivobex.ui.delegates.payment.gateways;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.checkout.CheckoutApiServiceFactory;
import com.checkout.base.model.Environment;
import com.checkout.tokenization.model.Card;
import com.checkout.tokenization.model.CardTokenRequest;
import com.checkout.tokenization.model.TokenDetails;
import com.google.android.gms.wallet.CardRequirements;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentMethodTokenizationParameters;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.renrinex.base.models.BankCard;
import com.renrinex.base.models.Gateway;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.PaymentGateway;
import com.renrinex.base.models.PaymentType;
import com.mivobex.ui.delegates.payment.ThreeDSecureWebViewActivity;

import app.log.AppLogger;
import app.ui.ErrorMessages;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.Arrays;

import app.booking.support.PaymentUtils;

import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.Wallet;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.ApiException;

import app.resources3.StringResources;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.Unit;

/**
 * Card payments through Checkout.com plus Google Pay checks. Each public operation wraps a
 * callback-style call in an Single that starts on the background scheduler and delivers its
 * result on the main thread.
 */
public class CheckoutGateway extends BaseGateway {

    /**
     * Log tag, the fully qualified class name, shared with the nested receiver's logging.
     */
    private static final String TAG = CheckoutGateway.class.getName();

    public CheckoutGateway(PaymentGateway paymentGateway) {
        super(paymentGateway);
    }

    @Override
    public Single tokenizeCard(Activity activity, BankCard bankCard) {
        return Single
                .create((emitter) -> createCardToken(bankCard, activity, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single fetchClientToken(Activity activity) {
        return null;
    }

    /**
     * The token goes into PaymentData with its card details (last4, scheme, expiry_month,
     * expiry_year, as the processor names them) as the gateway data. It returns null because Unit
     * carries nothing.
     */
    private static Unit onTokenCreated(SingleEmitter callback, TokenDetails tokenDetails) {
        // The Gson naming policy writes camelCase fields in snake_case, e.g. a field expiryMonth
        // becomes expiry_month, and a new Gson instance is built on every call.
        callback.onSuccess(new PaymentData(Gateway.CHECKOUT, PaymentType.CARD, tokenDetails.getToken(),
                new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().toJson(tokenDetails)));
        return null;
    }

    /**
     * The message is already localized. Subscribers get a plain Throwable that carries only this
     * text, not the original error type.
     */
    private static Unit onTokenError(SingleEmitter callback, String message) {
        AppLogger.logError(TAG, message);
        callback.onError(new Throwable(message));
        return null;
    }

    private void createCardToken(BankCard bankCard, Activity activity, SingleEmitter callback) {
        try {
            // Card conversion and client creation sit inside the try, so an exception from either
            // is logged and goes to onError instead of escaping the emitter.
            Card checkoutCard = PaymentUtils.toCard(bankCard);

            // Only the exact, case-sensitive string "production" selects live endpoints, so null,
            // "Production" or "sandbox" all fall back to SANDBOX; checkReadyToPay and
            // submitPaymentData apply the same rule.
            final Environment checkoutEnvironment = environment != null && environment.equals("production")
                    ? Environment.PRODUCTION
                    : Environment.SANDBOX;

            // createToken reports asynchronously: a success goes to onTokenCreated, and a failure
            // goes to onTokenError with its message localized through the activity.
            CheckoutApiServiceFactory
                    .create(clientToken, checkoutEnvironment, activity)
                    .createToken(new CardTokenRequest(checkoutCard,
                            value -> onTokenCreated(callback, value),
                            error -> onTokenError(callback, ErrorMessages.getMessage(activity, error))));
        } catch (Exception e) {
            AppLogger.logExceptionOnly(TAG, e);
            callback.onError(e);
        }
    }

    /**
     * The redirectUrl arrives in the base class's nonce slot, and amount is not used here.
     * The emitter completes only when the receiver handles one of its three actions.
     */
    @Override
    public Single startThreeDSecure(Activity activity, String redirectUrl, double amount) {
        // Because of subscribeOn(io), launchThreeDSecure, including receiver registration and the
        // activity start, runs on an IO thread, while results are observed on the main thread.
        return Single.create(emitter -> launchThreeDSecure(activity, redirectUrl, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void launchThreeDSecure(Activity activity, String redirectUrl, SingleEmitter callback) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.mivobex.Massage.THREE_D_SECURE_SUCCEED");
        filter.addAction("com.mivobex.Massage.THREE_D_SECURE_FAILED");
        filter.addAction("com.mivobex.Massage.THREE_D_SECURE_CANCELLED");

        // The receiver is registered before the web view starts, so a result broadcast sent as
        // soon as the web view finishes still has a listener; RECEIVER_NOT_EXPORTED limits it to
        // broadcasts from this app.
        final ThreeDSecureReceiver receiver = new ThreeDSecureReceiver(activity, callback);

        ContextCompat.registerReceiver(activity, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Disposing the subscription unregisters the receiver, and RxJava also runs this
        // cancellable after onSuccess or onError, so the receiver's own unregister call that
        // follows becomes a second removal.
        callback.setCancellable(receiver::unregister);

        ThreeDSecureWebViewActivity.startWebView(activity,
                activity.getString(StringResources.threeDSecureTitle), redirectUrl, StringResources.threeDSecureDescription);
    }

    @Override
    public Single isReadyToPay(Activity activity) {
        return Single.create(emitter -> checkReadyToPay(activity, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void handleReadyToPayResult(SingleEmitter callback, Task<Boolean> result) {
        try {
            // getResult rethrows the task's ApiException when the task failed with one; otherwise
            // the Boolean from Google Pay is emitted as is.
            callback.onSuccess(result.getResult(ApiException.class));
        } catch (ApiException e) {
            callback.onError(e);
        }
    }

    /**
     * Asks Google Pay whether card or tokenized-card payments on Amex, Visa or Mastercard are
     * possible. Either the boolean result or a ApiException reaches the emitter.
     */
    private void checkReadyToPay(Activity activity, SingleEmitter callback) {
        // Uses the same payment method and card network lists as submitPaymentData, so readiness
        // is checked against what is later requested.
        final IsReadyToPayRequest request = IsReadyToPayRequest.newBuilder()
                .addAllowedPaymentMethods(Arrays.asList(WalletConstants.PAYMENT_METHOD_CARD, WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD))
                .addAllowedCardNetworks(Arrays.asList(WalletConstants.CARD_NETWORK_AMEX, WalletConstants.CARD_NETWORK_VISA, WalletConstants.CARD_NETWORK_MASTERCARD))
                .build();

        final Wallet.WalletOptions options = new Wallet.WalletOptions.Builder().setEnvironment(environment != null && environment.equals("production") ? WalletConstants.ENVIRONMENT_PRODUCTION : WalletConstants.ENVIRONMENT_TEST).build();

        Wallet.getPaymentsClient(activity, options)
                .isReadyToPay(request)
                .addOnCompleteListener(result -> handleReadyToPayResult(callback, result));
    }

    @Override
    public Single requestPaymentData(Activity activity, TransactionInfo transactionInfo) {
        return Single.create(emitter -> submitPaymentData(transactionInfo, activity, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Google Pay tokens are requested for the "checkoutltd" gateway, with clientToken as the
     * merchant id. This method never calls the emitter; the outcome is left to AutoResolveHelper
     * with the activity and code 1500.
     */
    private void submitPaymentData(TransactionInfo transactionInfo, Activity activity, SingleEmitter callback) {
        final PaymentMethodTokenizationParameters tokenizationParameters = PaymentMethodTokenizationParameters.newBuilder()
                .setPaymentMethodTokenizationType(1)
                .addParameter("gateway", "checkoutltd")
                .addParameter("gatewayMerchantId", clientToken)
                .build();

        // The payment sheet asks only for email: billing address, phone and shipping are off,
        // prepaid cards are allowed, and the caller's TransactionInfo supplies the amounts.
        final PaymentDataRequest.Builder payDataRequestBuilder = PaymentDataRequest.newBuilder()
                .addAllowedPaymentMethods(Arrays.asList(WalletConstants.PAYMENT_METHOD_CARD, WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD))
                .setCardRequirements(CardRequirements.newBuilder()
                        .setAllowPrepaidCards(true)
                        .setBillingAddressRequired(false)
                        .addAllowedCardNetworks(Arrays.asList(WalletConstants.CARD_NETWORK_AMEX, WalletConstants.CARD_NETWORK_VISA, WalletConstants.CARD_NETWORK_MASTERCARD))
                        .build())
                .setEmailRequired(true)
                .setPaymentMethodTokenizationParameters(tokenizationParameters)
                .setPhoneNumberRequired(false)
                .setShippingAddressRequired(false)
                .setTransactionInfo(transactionInfo)
                .setUiRequired(true);

        final Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder().setEnvironment(environment != null && environment.equals("production") ? WalletConstants.ENVIRONMENT_PRODUCTION : WalletConstants.ENVIRONMENT_TEST).build();

        // AutoResolveHelper delivers the outcome to the activity's onActivityResult, so the code
        // there that handles request 1500, not the Single's subscriber, receives the payment data.
        AutoResolveHelper.resolveTask(Wallet.getPaymentsClient(activity, walletOptions).loadPaymentData(payDataRequestBuilder.build()), activity, 1500);
    }

    /**
     * Bridges 3-D Secure result broadcasts to a single SingleEmitter, and keeps the activity only
     * so it can unregister itself. Each handled action ends the Single and then removes the
     * receiver.
     */
    public static class ThreeDSecureReceiver extends BroadcastReceiver {
        private final Activity activity;
        private final SingleEmitter callback;

        public ThreeDSecureReceiver(Activity activity, SingleEmitter callback) {
            this.activity = activity;
            this.callback = callback;
        }

        /**
         * Can run twice for one result, once from the emitter's cancellable and once directly
         * after the emitter call; the second removal throws IllegalArgumentException, which is
         * caught and logged.
         */
        private void unregister() {
            try {
                activity.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                AppLogger.logExceptionOnly(TAG, e);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or action is ignored and leaves the Single pending.
            if(intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.mivobex.Massage.THREE_D_SECURE_FAILED":
                        callback.onError(new Throwable(context.getString(StringResources.threeDSecureFailed)));
                        unregister();
                        break;
                    case "com.mivobex.Massage.THREE_D_SECURE_CANCELLED":
                        callback.onError(new Throwable(context.getString(StringResources.threeDSecureCancelled)));
                        unregister();
                        break;
                    case "com.mivobex.Massage.THREE_D_SECURE_SUCCEED":
                        // On success the string extra becomes the gateway data, null if it is
                        // missing, while the token slot gets the fixed string shown below.
                        final String token = intent.getStringExtra("intent_data_argument_gateway_data");
                        callback.onSuccess(new PaymentData(Gateway.CHECKOUT, PaymentType.CARD, "payment-method-data-in-extra-data", token, true));
                        unregister();
                        break;
                }
            }
        }
    }
}
