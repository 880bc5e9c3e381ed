/*
 * Lets the user choose where a refund goes: the right card means credit and the left card means
 * the original payment method. Clicks and setData both go through selectRefundType, which keeps
 * the stored refundType and the two images' activated states in step. getSelectedRefundType
 * returns that stored choice.
 */
package com.mivobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.base.models.Order;
import com.renrinex.base.models.PaymentType;
import com.renrinex.base.models.RefundType;
import com.renrinex.base.ui.views.BaseCustomView;

import presenter.NullViewPresenter;

import app.ui.binding.ImageCardBinding;

public class RefundPreferencesView extends BaseCustomView<ImageCardBinding, NullViewPresenter> {

    /**
     * Credit is the choice before any click or setData call.
     */
    private RefundType refundType = RefundType.CREDIT;

    public RefundPreferencesView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        binding.rightLayout.setOnClickListener(this::onCreditClicked);
        binding.leftLayout.setOnClickListener(this::onPaymentMethodClicked);
    }

    private void onCreditClicked(final View v) {

        selectRefundType(RefundType.CREDIT);
    }

    private void onPaymentMethodClicked(final View v) {

        selectRefundType(RefundType.PAYMENT_METHOD);
    }

    /**
     * The field is written first, so getSelectedRefundType matches what the images show. Only one
     * image is activated for each handled type; any other RefundType value is stored but changes
     * neither image.
     */
    private void selectRefundType(final RefundType type) {

        refundType = type;

        switch (type) {

            case PAYMENT_METHOD:

                binding.leftImage.setActivated(true);
                binding.rightImage.setActivated(false);
                break;

            case CREDIT:

                binding.leftImage.setActivated(false);
                binding.rightImage.setActivated(true);
                break;
        }
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected ImageCardBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ImageCardBinding.inflate(inflater, container, true);
    }

    /**
     * Resets the choice to credit on every call. The payment-method card and its separator are
     * shown only when the order has a positive amount spent with PaymentType.CHARGE. Otherwise
     * both are removed from the layout, leaving credit as the only option.
     */
    public void setData(final Order order) {

        selectRefundType(RefundType.CREDIT);

        if (order.getAmountSpent(PaymentType.CHARGE) > 0) {

            binding.leftLayout.setVisibility(View.VISIBLE);
            binding.separatorView.setVisibility(View.VISIBLE);

        } else {

            binding.leftLayout.setVisibility(View.GONE);
            binding.separatorView.setVisibility(View.GONE);
        }
    }

    public RefundType getSelectedRefundType() {
        return refundType;
    }
}
