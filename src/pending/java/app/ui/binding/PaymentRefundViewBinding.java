package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import com.mivobex.ui.views.RefundPreferencesView;
import com.mivobex.ui.views.payment.PaymentMethodPickerView;

import m4.a_2;
import m4.b_2;

/**
 * Holds the views of the payment refund layout, each resolved once in bind so callers read fields
 * instead of repeating lookups. Every field is required: bind throws rather than leave one null.
 */
public final class PaymentRefundViewBinding implements a_2 {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextPairBinding header;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final PaymentMethodPickerView paymentPicker;

  @NonNull
  public final LinearLayout refundContainer;

  @NonNull
  public final View refundDivider;

  @NonNull
  public final RefundPreferencesView refundPreferences;

  @NonNull
  public final TextView refundTitle;

  @NonNull
  public final TextView refundAmount;

  @NonNull
  public final TextView refundNote;

  /**
   * Arguments are positional and many share a type, such as the eleven TextViews. Reordering them
   * here or at the call in bind would compile but put a view in the wrong field.
   */
  private PaymentRefundViewBinding(@NonNull LinearLayout root, @NonNull ImageButton closeButton,
      @NonNull View divider, @NonNull LinearLayout container, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull View separator, @NonNull TextPairBinding header,
      @NonNull ImageView logoImage, @NonNull TextView priceText, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull TextView statusText, @NonNull LinearLayout footer,
      @NonNull TextView noteText, @NonNull TextView labelText, @NonNull View emptyView,
      @NonNull TextView hintText, @NonNull PaymentMethodPickerView paymentPicker,
      @NonNull LinearLayout refundContainer, @NonNull View refundDivider,
      @NonNull RefundPreferencesView refundPreferences, @NonNull TextView refundTitle,
      @NonNull TextView refundAmount, @NonNull TextView refundNote) {
    this.root = root;
    this.closeButton = closeButton;
    this.divider = divider;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.separator = separator;
    this.header = header;
    this.logoImage = logoImage;
    this.priceText = priceText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.footer = footer;
    this.noteText = noteText;
    this.labelText = labelText;
    this.emptyView = emptyView;
    this.hintText = hintText;
    this.paymentPicker = paymentPicker;
    this.refundContainer = refundContainer;
    this.refundDivider = refundDivider;
    this.refundPreferences = refundPreferences;
    this.refundTitle = refundTitle;
    this.refundAmount = refundAmount;
    this.refundNote = refundNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The layout is always inflated without attaching, so the inflater returns the layout's own root
   * rather than the parent, and that root is what bind expects. When attachToParent is true,
   * parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static PaymentRefundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.paymentRefundViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child under rootView. A null result for any of them ends binding with
   * an exception. rootView must be the LinearLayout at the top of this layout, because it is cast
   * to that type when the binding is built.
   */
  @NonNull
  public static PaymentRefundViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup. After a break it still holds the id of the first view
    // that came back null, and no later lookups run.
    missingId: {
      id = ViewIds2.paymentCloseButton;
      // A view found under this id but of another class fails this cast with ClassCastException,
      // not the missing-view error below.
      ImageButton closeButton = (ImageButton) b_2.a(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.paymentDivider;
      View divider = b_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.paymentContainer;
      LinearLayout container = (LinearLayout) b_2.a(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds2.paymentTitleText;
      TextView titleText = (TextView) b_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.paymentSubtitleText;
      TextView subtitleText = (TextView) b_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.paymentSeparator;
      View separator = b_2.a(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds2.paymentHeader;
      View headerView = b_2.a(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is a nested binding built from the found view. It runs only after the null
      // check, so a missing header is reported here by its own id.
      TextPairBinding header = TextPairBinding.bind(headerView);

      id = ViewIds2.paymentLogoImage;
      ImageView logoImage = (ImageView) b_2.a(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds2.paymentPriceText;
      TextView priceText = (TextView) b_2.a(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds2.paymentAmountText;
      TextView amountText = (TextView) b_2.a(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds2.paymentDateText;
      TextView dateText = (TextView) b_2.a(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds2.paymentStatusText;
      TextView statusText = (TextView) b_2.a(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds2.paymentFooter;
      LinearLayout footer = (LinearLayout) b_2.a(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = ViewIds2.paymentNoteText;
      TextView noteText = (TextView) b_2.a(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = ViewIds2.paymentLabelText;
      TextView labelText = (TextView) b_2.a(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ViewIds2.paymentEmptyView;
      View emptyView = b_2.a(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds2.paymentHintText;
      TextView hintText = (TextView) b_2.a(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds2.paymentMethodPicker;
      PaymentMethodPickerView paymentPicker = (PaymentMethodPickerView) b_2.a(rootView, id);
      if (paymentPicker == null) {
        break missingId;
      }

      id = ViewIds2.refundContainer;
      LinearLayout refundContainer = (LinearLayout) b_2.a(rootView, id);
      if (refundContainer == null) {
        break missingId;
      }

      id = ViewIds2.refundDivider;
      View refundDivider = b_2.a(rootView, id);
      if (refundDivider == null) {
        break missingId;
      }

      id = ViewIds2.refundPreferences;
      RefundPreferencesView refundPreferences = (RefundPreferencesView) b_2.a(rootView, id);
      if (refundPreferences == null) {
        break missingId;
      }

      id = ViewIds2.refundTitle;
      TextView refundTitle = (TextView) b_2.a(rootView, id);
      if (refundTitle == null) {
        break missingId;
      }

      id = ViewIds2.refundAmount;
      TextView refundAmount = (TextView) b_2.a(rootView, id);
      if (refundAmount == null) {
        break missingId;
      }

      id = ViewIds2.refundNote;
      TextView refundNote = (TextView) b_2.a(rootView, id);
      if (refundNote == null) {
        break missingId;
      }

      return new PaymentRefundViewBinding((LinearLayout) rootView, closeButton, divider, container,
          titleText, subtitleText, separator, header, logoImage, priceText, amountText, dateText,
          statusText, footer, noteText, labelText, emptyView, hintText, paymentPicker,
          refundContainer, refundDivider, refundPreferences, refundTitle, refundAmount, refundNote);
    }
    // The resource name turns the numeric id into a readable entry for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
