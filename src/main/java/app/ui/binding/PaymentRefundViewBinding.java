/*
 * Collects the children of a payment and refund panel under a LinearLayout root into one object of
 * final fields: twenty-four views plus one nested binding. inflate creates the tree from
 * ResourceIds.paymentRefundViewLayout and passes it to bind. bind finds each child by id in a
 * fixed order and throws a NullPointerException naming the first one not found. The header view is
 * not stored itself. Instead it is wrapped in a TextPairBinding, which is kept as creditInfo.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import com.mivobex.ui.views.RefundPreferencesView;
import com.mivobex.ui.views.payment.PaymentMethodPickerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentRefundViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Field names do not follow the id names: this one is found by ViewIds2.paymentDivider. The
   * matching lookup in bind fixes which view each field holds, not the field's name.
   */
  @NonNull
  public final View cancellationPolicyDivider;

  @NonNull
  public final LinearLayout cancellationPolicyContainer;

  @NonNull
  public final TextView paymentMethodsTitle;

  @NonNull
  public final TextView newTimeText;

  @NonNull
  public final View creditDivider;

  /**
   * Unlike the other fields this is a binding, not a view. The header view it was built from is
   * reached only through it.
   */
  @NonNull
  public final TextPairBinding creditInfo;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView itemsCostText;

  @NonNull
  public final TextView timeChangeCostText;

  @NonNull
  public final TextView newDateText;

  @NonNull
  public final TextView oldTimeText;

  @NonNull
  public final LinearLayout pricingContainer;

  @NonNull
  public final TextView cancellationPolicyText;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView oldDateText;

  /**
   * The view types of this field and refundTypeView are custom classes. The layout must declare
   * these ids with exactly those classes, or the typed assignments in bind fail.
   */
  @NonNull
  public final PaymentMethodPickerView paymentPicker;

  @NonNull
  public final LinearLayout refundContainer;

  @NonNull
  public final View paymentMethodsDivider;

  @NonNull
  public final RefundPreferencesView refundTypeView;

  @NonNull
  public final TextView refundTitle;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final TextView refundNote;

  @NonNull
  public final Button confirmButton;

  /**
   * Private. Its only caller is bind, which has null-checked every argument first.
   */
  private PaymentRefundViewBinding(@NonNull LinearLayout root, @NonNull ImageButton closeButton,
      @NonNull View cancellationPolicyDivider, @NonNull LinearLayout cancellationPolicyContainer, @NonNull TextView paymentMethodsTitle,
      @NonNull TextView newTimeText, @NonNull View creditDivider, @NonNull TextPairBinding creditInfo,
      @NonNull ImageView logoImage, @NonNull TextView itemsCostText, @NonNull TextView timeChangeCostText,
      @NonNull TextView newDateText, @NonNull TextView oldTimeText, @NonNull LinearLayout pricingContainer,
      @NonNull TextView cancellationPolicyText, @NonNull TextView totalLabel, @NonNull View emptyView,
      @NonNull TextView oldDateText, @NonNull PaymentMethodPickerView paymentPicker,
      @NonNull LinearLayout refundContainer, @NonNull View paymentMethodsDivider,
      @NonNull RefundPreferencesView refundTypeView, @NonNull TextView refundTitle,
      @NonNull TextView totalAmountText, @NonNull TextView refundNote, @NonNull Button confirmButton) {
    this.root = root;
    this.closeButton = closeButton;
    this.cancellationPolicyDivider = cancellationPolicyDivider;
    this.cancellationPolicyContainer = cancellationPolicyContainer;
    this.paymentMethodsTitle = paymentMethodsTitle;
    this.newTimeText = newTimeText;
    this.creditDivider = creditDivider;
    this.creditInfo = creditInfo;
    this.logoImage = logoImage;
    this.itemsCostText = itemsCostText;
    this.timeChangeCostText = timeChangeCostText;
    this.newDateText = newDateText;
    this.oldTimeText = oldTimeText;
    this.pricingContainer = pricingContainer;
    this.cancellationPolicyText = cancellationPolicyText;
    this.totalLabel = totalLabel;
    this.emptyView = emptyView;
    this.oldDateText = oldDateText;
    this.paymentPicker = paymentPicker;
    this.refundContainer = refundContainer;
    this.paymentMethodsDivider = paymentMethodsDivider;
    this.refundTypeView = refundTypeView;
    this.refundTitle = refundTitle;
    this.totalAmountText = totalAmountText;
    this.refundNote = refundNote;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaymentRefundViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params, and the view is attached below. With attachToParent
    // true, a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.paymentRefundViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed lookup throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static PaymentRefundViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it names the missing view for the
    // exception message.
    int id;
    missingId: {
      id = ViewIds2.paymentCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.paymentDivider;
      View cancellationPolicyDivider = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyDivider == null) {
        break missingId;
      }

      id = ViewIds2.paymentContainer;
      LinearLayout cancellationPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyContainer == null) {
        break missingId;
      }

      id = ViewIds2.paymentTitleText;
      TextView paymentMethodsTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsTitle == null) {
        break missingId;
      }

      id = ViewIds2.paymentSubtitleText;
      // newTimeText is located by ViewIds2.paymentSubtitleText. Similar id-to-name mismatches run
      // through this method, so follow the id constants when changing the layout.
      TextView newTimeText = ViewBindings.findChildViewById(rootView, id);
      if (newTimeText == null) {
        break missingId;
      }

      id = ViewIds2.paymentSeparator;
      View creditDivider = ViewBindings.findChildViewById(rootView, id);
      if (creditDivider == null) {
        break missingId;
      }

      id = ViewIds2.paymentHeader;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The creditInfo is a nested binding built from the found view. It runs only after the null
      // check, so a missing creditInfo is reported here by its own id.
      TextPairBinding creditInfo = TextPairBinding.bind(headerView);

      id = ViewIds2.paymentLogoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = ViewIds2.paymentPriceText;
      TextView itemsCostText = ViewBindings.findChildViewById(rootView, id);
      if (itemsCostText == null) {
        break missingId;
      }

      id = ViewIds2.paymentAmountText;
      TextView timeChangeCostText = ViewBindings.findChildViewById(rootView, id);
      if (timeChangeCostText == null) {
        break missingId;
      }

      id = ViewIds2.paymentDateText;
      TextView newDateText = ViewBindings.findChildViewById(rootView, id);
      if (newDateText == null) {
        break missingId;
      }

      id = ViewIds2.paymentStatusText;
      TextView oldTimeText = ViewBindings.findChildViewById(rootView, id);
      if (oldTimeText == null) {
        break missingId;
      }

      id = ViewIds2.paymentFooter;
      // Found by ViewIds2.paymentFooter and typed as LinearLayout. A view of another class under
      // this id throws ClassCastException at the assignment.
      LinearLayout pricingContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricingContainer == null) {
        break missingId;
      }

      id = ViewIds2.paymentNoteText;
      TextView cancellationPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyText == null) {
        break missingId;
      }

      id = ViewIds2.paymentLabelText;
      TextView totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      id = ViewIds2.paymentEmptyView;
      // A required view like the others, so a layout without this id fails here even though the
      // view is kept only as a plain View.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds2.paymentHintText;
      TextView oldDateText = ViewBindings.findChildViewById(rootView, id);
      if (oldDateText == null) {
        break missingId;
      }

      id = ViewIds2.paymentMethodPicker;
      // findChildViewById returns the view typed through generics. A view of another class under
      // this id throws ClassCastException here rather than yielding null.
      PaymentMethodPickerView paymentPicker = ViewBindings.findChildViewById(rootView, id);
      if (paymentPicker == null) {
        break missingId;
      }

      id = ViewIds2.refundContainer;
      LinearLayout refundContainer = ViewBindings.findChildViewById(rootView, id);
      if (refundContainer == null) {
        break missingId;
      }

      id = ViewIds2.refundDivider;
      View paymentMethodsDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsDivider == null) {
        break missingId;
      }

      id = ViewIds2.refundPreferences;
      // Checked after the payment views. If refundPreferences and any earlier view are both
      // absent, only the earlier id is reported.
      RefundPreferencesView refundTypeView = ViewBindings.findChildViewById(rootView, id);
      if (refundTypeView == null) {
        break missingId;
      }

      id = ViewIds2.refundTitle;
      TextView refundTitle = ViewBindings.findChildViewById(rootView, id);
      if (refundTitle == null) {
        break missingId;
      }

      id = ViewIds2.refundAmount;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      id = ViewIds2.refundNote;
      TextView refundNote = ViewBindings.findChildViewById(rootView, id);
      if (refundNote == null) {
        break missingId;
      }

      id = ViewIds2.paymentActionButton;
      // This is the twenty-fifth and last lookup, so its id appears in the message only when all
      // twenty-four earlier lookups succeeded.
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, unlike most of the other bindings, which use
      // ConstraintLayout. A root of another type throws ClassCastException.
      return new PaymentRefundViewBinding((LinearLayout) rootView, closeButton, cancellationPolicyDivider, cancellationPolicyContainer,
          paymentMethodsTitle, newTimeText, creditDivider, creditInfo, logoImage, itemsCostText, timeChangeCostText, newDateText,
          oldTimeText, pricingContainer, cancellationPolicyText, totalLabel, emptyView, oldDateText, paymentPicker,
          refundContainer, paymentMethodsDivider, refundTypeView, refundTitle, totalAmountText, refundNote, confirmButton);
    }
    // Converts the int id to its resource name, so the exception names the missing view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
