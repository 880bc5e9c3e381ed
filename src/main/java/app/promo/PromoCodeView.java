/*
 * Callbacks PromoCodePresenter uses for promotion pricing and voucher redemption; error arguments
 * are null when the call threw.
 */
package app.promo;

import com.renrinex.base.data.network.responses.PromoCodeErrorResponse;

interface PromoCodeView {
    void showPromoError(PromoCodeErrorResponse promoCodeErrorResponse);
    void onPromoApplied();
    void showRedeemError(String error);
    void onRedeemSuccess();
}
