/*
 * Converts booking, tipping, voucher and shop orders into Google Pay TransactionInfo with a final
 * total price. It also turns stored payment methods into display labels and bank cards into a
 * checkout tokenization Card.
 */
package app.booking.support;

import android.content.Context;

import com.checkout.tokenization.model.Address;
import com.checkout.tokenization.model.Card;
import com.checkout.tokenization.model.ExpiryDate;
import com.google.android.gms.wallet.TransactionInfo;
import com.google.android.gms.wallet.WalletConstants;
import com.renrinex.base.models.BankCard;
import com.renrinex.base.models.EcomOrder;
import com.renrinex.base.models.GiftVoucher;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.PaymentMethod;
import com.renrinex.base.models.Pricing;
import com.renrinex.base.models.TherapistTipping;

import java.util.List;

import app.resources3.StringResources;

public abstract class PaymentUtils {
    public static TransactionInfo createOrderTransactionInfo(Order order, Pricing pricing) {
        // The total is sent as the string form of the pricing total, in the order's currency.
        return TransactionInfo.newBuilder()
                .setCurrencyCode(order.getCurrencyId())
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setTotalPrice(String.valueOf(pricing.getTotal()))
                .build();
    }

    public static TransactionInfo createTippingTransactionInfo(List<TherapistTipping> tippingList, String currencyId) {
        // Tips are summed as doubles; tips of 5.0 and 2.5 give "7.5", and an empty list gives
        // "0.0".
        double amount = 0;
        for (TherapistTipping therapistTipping : tippingList) {
            amount += therapistTipping.getTip();
        }

        return TransactionInfo.newBuilder()
                .setCurrencyCode(currencyId)
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setTotalPrice(String.valueOf(amount))
                .build();
    }

    public static TransactionInfo createVoucherTransactionInfo(GiftVoucher voucher) {
        return TransactionInfo.newBuilder()
                .setCurrencyCode(voucher.getCurrencyId())
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setTotalPrice(String.valueOf(voucher.getAmount()))
                .build();
    }

    /**
     * Here the currency comes from the caller, not from the order being paid.
     */
    public static TransactionInfo createEcomTransactionInfo(EcomOrder ecomOrder, String currencyId) {
        return TransactionInfo.newBuilder()
                .setCurrencyCode(currencyId)
                .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                .setTotalPrice(String.valueOf(ecomOrder.getTotal()))
                .build();
    }

    public static String getPaymentMethodLabel(PaymentMethod paymentMethod, Context context) {
        // Cards show the card type and last four digits through a format string, PayPal shows its
        // descriptor, and any other type gives an empty string.
        switch (paymentMethod.getType()) {
            case CARD:
                return context.getString(StringResources.cardDescriptionFormat, paymentMethod.getCardType(), paymentMethod.getLast4());
            case PAYPAL:
                return paymentMethod.getDescriptor();
            default:
                return "";
        }
    }

    public static Card toCard(BankCard bankCard) {
        Address address = null;
        // An address is attached only when a postcode exists, with its other text fields left
        // empty.
        if (bankCard.getPostcode() != null) {
            address = new Address("", "", "", "", bankCard.getPostcode(), null);
        }

        // Expiry, card number and CVV are copied from the bank card; the other arguments are
        // passed as null.
        return new Card(new ExpiryDate(bankCard.getExpiryMonth(), bankCard.getExpiryYear()),
                null,
                bankCard.getCardNumber(),
                bankCard.getCvv(),
                address,
                null
        );
    }
}
