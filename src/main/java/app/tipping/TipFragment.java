/*
 * Lets the user tip the therapist of an order, or both therapists of a couple booking, and pay for
 * the tip. onCreate reads the order from the arguments, and onViewCreated creates a
 * PaymentUiDelegate and binds the therapist info, tip inputs and click listeners. Most payment
 * callbacks are passed to the delegate unchanged. collectTips gathers the positive tip amounts,
 * which the submit, card, 3-D Secure and Google Pay paths send through TipPresenter. Results come
 * back through onTipsSuccess, which dismisses and gives the updated order to the host, or through
 * onTipsError.
 */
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
  /**
   * Created in onViewCreated and set to null in onDestroy. Every forwarding callback dereferences
   * it, so they must run only between those two points.
   */
  private PaymentUiDelegate paymentDelegate;
  private Order order;
  /**
   * Set by TipFragmentMembersInjector during the injection in onAttach, so it must stay
   * package-visible.
   */
  AnalyticsTracker analytics;

  /**
   * Keeps only tips above zero and reads the second view only for couple bookings. For example, a
   * couple with 5.0 and 0.0 yields one entry, and all-zero tips yield an empty list.
   */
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
    PaymentMethod paymentMethod = paymentDelegate.getPickerView().getSelectedPaymentMethod();
    List<TherapistTipping> tips = collectTips();
    // Submitting needs no pending error flag, at least one positive tip and a selected method.
    // Otherwise the tap tells the host and closes, so submitting with no tip closes the dialog.
    if (!paymentDelegate.isErrorPending() && !tips.isEmpty() && paymentMethod != null) {
      // The flag is set before the request, so a repeat tap while it stays set takes the close
      // branch instead of sending again.
      paymentDelegate.setErrorPending(true);
      paymentDelegate.clearSuccessPending(false);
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
    // Couple bookings hide the single-therapist summary. The rest assumes the order has at least
    // one item.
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
    paymentDelegate.getPickerView().setListener(this);
  }

  private void setAddTipListener() {
    binding.titleText.setOnClickListener(this::onAddTipClick);
  }

  private void bindTipViews() {
    Therapist therapist = order.getTherapist(0);
    // Without a first therapist, no tip view is bound.
    if (therapist == null) return;

    binding.tipTherapistFirst.setTherapist(order, therapist, order.getCurrencyId());

    Therapist second = order.getTherapist(1);
    // The second tip view and its dividers appear only for a couple booking that has a second
    // therapist.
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

  /**
   * Stores the order as a Serializable under the key onCreate reads back.
   */
  public static void show(Fragment parent, Order order) {
    TipFragment fragment = new TipFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("argument_booking", order);
    fragment.setArguments(bundle);
    Navigator.showDialogSafely(parent, fragment);
  }

  private void hideAddTipPrompt() {
    // titleText doubles as the add-tip prompt. Hiding it reveals the payment section with a fade
    // and logs that the section was shown.
    binding.titleText.setVisibility(View.GONE);
    ViewExtensionsKt.fadeIn(binding.linearLayout);
    analytics.trackEvent(StringResources.event_tip_payment_shown, Pair.create("category", "Tip Therapist"));
  }

  @Override public void submitThreeDSecurePayment(PaymentData paymentData) {
    // Resubmits with a fresh collectTips, so the tip values sent are the ones in the views at this
    // moment.
    presenter.submitTips(getHostActivity(), order, paymentData, collectTips());
  }

  @Override public void onAddPaymentMethod() {
    paymentDelegate.onAddPaymentMethod();
  }

  @Override public void showErrorDialog(String errorMessage, String paymentUrl) {
    paymentDelegate.showErrorDialog(errorMessage, paymentUrl);
  }

  @Override public void onTipsSuccess(Order order) {
    hideProgress();
    dismiss();
    host.onTipsSaved(order);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    paymentDelegate.handleActivityResult(requestCode, resultCode, data);
  }

  @Override public void onGatewayError(String error) {
    paymentDelegate.onGatewayError(error);
  }

  @Override public void onPaymentCancelled() {
    paymentDelegate.onPaymentCancelled();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Injection happens here, so analytics is set before hideAddTipPrompt or startGooglePay can
    // use it.
    FragmentExtensionsKt.getRepositoryComponent(this).injectTip(this);
  }

  @Override protected int getScreenNameRes() {
    return StringResources.layout_tip;
  }

  @Override public void onPaymentDataReceived(PaymentData paymentData) {
    paymentDelegate.onPaymentDataReceived(paymentData);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Read before super.onCreate. createPresenter dereferences order for its country id, so order
    // must be set before the presenter is built.
    order = (Order) requireArguments().getSerializable("argument_booking");
    super.onCreate(savedInstanceState);
  }

  @Override public void onPaymentDataError(String error) {
    paymentDelegate.onPaymentDataError(error);
  }

  @Override public void onTipsError(String errorMessage) {
    paymentDelegate.resetPaymentState();
    showError(translate(errorMessage));
    hideProgress();
  }

  @Override public void startGooglePay() {
    List<TherapistTipping> tips = collectTips();
    // Google Pay starts only with at least one positive tip. The transaction info is built from
    // those tips in the order's currency.
    if (!tips.isEmpty()) {
      presenter.payWithGooglePay(getHostActivity(), PaymentUtils.createTippingTransactionInfo(tips, order.getCurrencyId()));
      analytics.trackEvent(StringResources.event_google_pay_tip);
    }
  }

  @Override public void onPaymentMethodSelected(PaymentMethod method) {
    paymentDelegate.onPaymentMethodSelected(method);
  }

  @Override public void onDestroy() {
    paymentDelegate = null;
    super.onDestroy();
  }

  @Override protected TipPresenter createPresenter() {
    return new TipPresenter(this, order.getCountryId());
  }

  @Override protected PaymentTipBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
    return PaymentTipBinding.inflate(inflater, parent, false);
  }

  @Override public void onPaymentMethodsLoaded(List paymentMethods) {
    // With a saved method, titleText shows it (PayPal, or card type and last four digits) as the
    // tap-to-add-tip prompt. With none, the payment section is revealed at once. The delegate is
    // notified in both cases.
    PaymentMethod selected = paymentDelegate.getPickerView().getSelectedPaymentMethod();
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
    paymentDelegate.onPaymentMethodsLoaded(paymentMethods);
  }

  @Override public void onPaymentMethodsError(String errorMessage) {
    paymentDelegate.onPaymentMethodsError(errorMessage);
  }

  @Override public void onNoneSelected() {
    paymentDelegate.onNoneSelected();
  }

  @Override public void onGatewaysLoaded() {
    paymentDelegate.onGatewaysLoaded();
  }

  @Override public void onPayPalRequested() {
    paymentDelegate.onPayPalRequested();
  }

  @Override public void onPaymentSucceeded(PaymentMethod method) {
    paymentDelegate.onPaymentSucceeded(method);
  }

  @Override public void onThreeDSecureRequired(PaymentData paymentData, ThreeDSecureErrorResponse details) {
    paymentDelegate.onThreeDSecureRequired(paymentData, details);
  }

  @Override public void onPaymentProcessing() {
    paymentDelegate.onPaymentProcessing();
  }

  @Override public void enableGooglePay() {
    paymentDelegate.enableGooglePay();
  }

  @Override public void submitPaymentData(PaymentData paymentData) {
    presenter.submitTips(getHostActivity(), order, paymentData, collectTips());
  }

  @Override public void onStart() {
    super.onStart();
    // Each start checks Google Pay readiness and puts the picker into loading. If the payment
    // section is already visible, the prompt stays hidden.
    presenter.checkGooglePayReady(getHostActivity());
    paymentDelegate.getPickerView().showLoading();

    if (binding.linearLayout.isShown()) {
      binding.titleText.setVisibility(View.GONE);
    }
  }

  @Override public void onPaymentFailed(String error) {
    paymentDelegate.onPaymentFailed(error);
  }

  @Override public void onResume() {
    super.onResume();
    paymentDelegate.resumePayment();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    paymentDelegate = new PaymentUiDelegate(this);
    setupViews();
  }
}
