package checkout;

import com.google.android.gms.wallet.TransactionInfo;
import com.renrinex.base.models.GiftVoucher;

/**
 * The Google Pay transaction of a purchase: its currency and final total. The gift voucher payment
 * step hands it to PaymentPresenter.payWithGooglePay.
 */
public final class PaymentItems {

    private PaymentItems() {
    }

    public static TransactionInfo fromGiftVoucher(GiftVoucher giftVoucher) {
        return TransactionInfo.newBuilder()
                .setCurrencyCode(giftVoucher.getCurrencyId())
                .setTotalPriceStatus(3)
                .setTotalPrice(String.valueOf(giftVoucher.getAmount()))
                .build();
    }
}
