package app.tipping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrinex.base.data.network.responses.ThreeDSecureErrorResponse;
import com.renrinex.base.models.BookingType;
import com.renrinex.base.models.Item;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.PaymentData;
import com.renrinex.base.models.PaymentMethod;
import com.renrinex.base.models.PaymentType;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.TherapistTipping;
import com.mivobex.ui.views.TipSingleTherapistView;
import com.mivobex.ui.views.payment.PaymentMethodPickerView;

import analytics.AnalyticsTracker;

import app.booking.support.LocationUrls;
import app.booking.support.PaymentUtils;
import app.extensions.ViewExtensionsKt;
import app.fragment.ext.FragmentExtensionsKt;
import app.log.ViewUtils;
import app.resources3.StringResources;
import app.ui.BaseScreenFragment;
import app.ui.binding.PaymentTipBinding;

import java.util.ArrayList;
import java.util.List;

import navigation.Navigator;

import payment.PaymentActions;
import payment.PaymentUiDelegate;
import payment.PaymentView;

public class TipFragment extends BaseScreenFragment<PaymentTipBinding, TipFragmentCallback, TipPresenter> implements TipView, PaymentView, PaymentActions, PaymentMethodPickerView.PaymentMethodPickerListener {
  private PaymentUiDelegate presenter2;
  private Order order;
  AnalyticsTracker analytics;

  private List<TherapistTipping> collectTips() {
    List<TherapistTipping> tips = new ArrayList<>();
    if (binding.tipTherapistFirst.getTips().getTip() > 0) {
      tips.add(binding.tipTherapistFirst.getTips());
    }

    if (order.getBookingType() == BookingType.COUPLE) {
      if (binding.tipTherapistSecond.getTips().getTip() > 0)
        tips.add(binding.tipTherapistSecond.getTips());
    }
    return tips;
  }

  private void onCloseClick(View view) {
    dismiss();
  }

  private void onSubmitClick(View view) {
    PaymentMethod paymentMethod = presenter2.getPickerView().getSelectedPaymentMethod();
    List<TherapistTipping> tips = collectTips();
    if (!presenter2.isErrorPending() && !tips.isEmpty() && paymentMethod != null) {
      presenter2.setErrorPending(true);
      presenter2.clearSuccessPending(false);
      showMessage(StringResources.loading_submit_tips);
      presenter.submitTips(getHostActivity(), order, new PaymentData(getContext(), paymentMethod), tips);
    } else {
      host.onDismiss();
      dismiss();
    }
  }

  private void onAddTipClick(View view) {
    hideAddTipPrompt();
  }

  private void setCloseListener() {
    binding.imageButton.setOnClickListener(this::onCloseClick);
  }

  private void bindTherapistInfo() {
    if (order.getBookingType() == BookingType.COUPLE) {
      binding.included.getRoot().setVisibility(View.GONE);
      return;
    }

    Item item = order.getItems().get(0);
    ViewUtils.loadTintedImage(getContext(), binding.included.therapistImage, LocationUrls.getDefaultWorkerImageUrl(item.getTherapist().getId()), true);
    binding.included.titleText.setText(getString(
        StringResources.tip_booking_summary,
        item.getDuration().getDurationInMinutes(),
        item.getTreatment().getName(),
        item.getTherapist().getName()
    ));
    binding.included.ratingText.setText(item.getTherapist().getFormattedRating());
  }

  private void setSubmitListener() {
    binding.twoLinesButton.setOnClickListener(this::onSubmitClick);
  }

  private void setPaymentListener() {
    presenter2.getPickerView().setListener(this);
  }

  private void setAddTipListener() {
    binding.titleText.setOnClickListener(this::onAddTipClick);
  }

  private void bindTipViews() {
    Therapist therapist = order.getTherapist(0);
    if (therapist == null) return;

    binding.tipTherapistFirst.setTherapist(order, therapist, order.getCurrencyId());

    Therapist second = order.getTherapist(1);
    if (order.getBookingType() == BookingType.COUPLE && second != null) {
      binding.tipTherapistSecond.setTherapist(order, second, order.getCurrencyId());
      binding.tipTherapistSecond.setVisibility(View.VISIBLE);
      binding.dividerTop.setVisibility(View.VISIBLE);
      binding.dividerBottom.setVisibility(View.VISIBLE);
    }
  }

  private void setupViews() {
    bindTherapistInfo();
    bindTipViews();
    setPaymentListener();
    setCloseListener();
    setAddTipListener();
    setSubmitListener();
  }

  public static void show(Fragment parent, Order order) {
    TipFragment fragment = new TipFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("argument_booking", order);
    fragment.setArguments(bundle);
    Navigator.showDialogSafely(parent, fragment);
  }

  private void hideAddTipPrompt() {
    binding.titleText.setVisibility(View.GONE);
    ViewExtensionsKt.fadeIn(binding.linearLayout);
    analytics.trackEvent(StringResources.event_tip_payment_shown, Pair.create("category", "Tip Therapist"));
  }

  @Override public void submitThreeDSecurePayment(PaymentData paymentData) {
    presenter.submitTips(getHostActivity(), order, paymentData, collectTips());
  }

  @Override public void onAddPaymentMethod() {
    presenter2.onAddPaymentMethod();
  }

  @Override public void showErrorDialog(String errorMessage, String paymentUrl) {
    presenter2.showErrorDialog(errorMessage, paymentUrl);
  }

  @Override public void onTipsSuccess(Order order) {
    hideProgress();
    dismiss();
    host.onTipsSaved(order);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    presenter2.handleActivityResult(requestCode, resultCode, data);
  }

  @Override public void onGatewayError(String error) {
    presenter2.onGatewayError(error);
  }

  @Override public void onPaymentCancelled() {
    presenter2.onPaymentCancelled();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    FragmentExtensionsKt.getRepositoryComponent(this).injectTip(this);
  }

  @Override protected int getLayoutId() {
    return StringResources.layout_tip;
  }

  @Override public void onPaymentDataReceived(PaymentData paymentData) {
    presenter2.onPaymentDataReceived(paymentData);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    order = (Order) requireArguments().getSerializable("argument_booking");
    super.onCreate(savedInstanceState);
  }

  @Override public void onPaymentDataError(String error) {
    presenter2.onPaymentDataError(error);
  }

  @Override public void onTipsError(String errorMessage) {
    presenter2.resetPaymentState();
    showError(translate(errorMessage));
    hideProgress();
  }

  @Override public void startGooglePay() {
    List<TherapistTipping> tips = collectTips();
    if (!tips.isEmpty()) {
      presenter.payWithGooglePay(getHostActivity(), PaymentUtils.createTippingTransactionInfo(tips, order.getCurrencyId()));
      analytics.trackEvent(StringResources.event_google_pay_tip);
    }
  }

  @Override public void onPaymentMethodSelected(PaymentMethod method) {
    presenter2.onPaymentMethodSelected(method);
  }

  @Override public void onDestroy() {
    presenter2 = null;
    super.onDestroy();
  }

  @Override protected TipPresenter createPresenter() {
    return new TipPresenter(this, order.getCountryId());
  }

  @Override protected PaymentTipBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
    return PaymentTipBinding.inflate(inflater, parent, false);
  }

  @Override public void onPaymentMethodsLoaded(List paymentMethods) {
    PaymentMethod selected = presenter2.getPickerView().getSelectedPaymentMethod();
    if (selected != null) {
      if (selected.getType() == PaymentType.PAYPAL) {
        binding.titleText.setText(getString(StringResources.payment_method_paypal));
      } else {
        binding.titleText.setText(getString(StringResources.payment_method_card, selected.getCardType(), selected.getLast4()));
      }
      ViewExtensionsKt.fadeIn(binding.titleText);
    } else {
      hideAddTipPrompt();
    }
    presenter2.onPaymentMethodsLoaded(paymentMethods);
  }

  @Override public void onPaymentMethodsError(String errorMessage) {
    presenter2.onPaymentMethodsError(errorMessage);
  }

  @Override public void onNoneSelected() {
    presenter2.onNoneSelected();
  }

  @Override public void onGatewaysLoaded() {
    presenter2.onGatewaysLoaded();
  }

  @Override public void onPayPalRequested() {
    presenter2.onPayPalRequested();
  }

  @Override public void onPaymentSucceeded(PaymentMethod method) {
    presenter2.onPaymentSucceeded(method);
  }

  @Override public void onThreeDSecureRequired(PaymentData paymentData, ThreeDSecureErrorResponse details) {
    presenter2.onThreeDSecureRequired(paymentData, details);
  }

  @Override public void onPaymentProcessing() {
    presenter2.onPaymentProcessing();
  }

  @Override public void enableGooglePay() {
    presenter2.enableGooglePay();
  }

  @Override public void submitPaymentData(PaymentData paymentData) {
    presenter.submitTips(getHostActivity(), order, paymentData, collectTips());
  }

  @Override public void onStart() {
    super.onStart();
    presenter.checkGooglePayReady(getHostActivity());
    presenter2.getPickerView().showLoading();

    if (binding.linearLayout.isShown()) {
      binding.titleText.setVisibility(View.GONE);
    }
  }

  @Override public void onPaymentFailed(String error) {
    presenter2.onPaymentFailed(error);
  }

  @Override public void onResume() {
    super.onResume();
    presenter2.resumePayment();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenter2 = new PaymentUiDelegate(this);
    setupViews();
  }
}
