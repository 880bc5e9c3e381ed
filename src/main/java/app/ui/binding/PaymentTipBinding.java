/*
 * Binds a FrameLayout-rooted tip and payment screen made of an image button, an included
 * sub-layout, a two-line button, a payment method picker, a linear layout, two tip views, two
 * dividers and a title text. inflate builds ResourceIds.layoutPaymentTip and passes the root to
 * bind. bind resolves the ten children in a fixed order. For the included sub-layout it hands the
 * found view to IncludedViewBinding.bind, so that field exposes a nested binding rather than a raw
 * view. The first missing child stops the search and produces a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.atoms.buttons.TwoLinesButton;
import com.mivobex.ui.views.TipSingleTherapistView;
import com.mivobex.ui.views.payment.PaymentMethodPickerView;

public final class PaymentTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageButton imageButton;

  /**
   * Nested binding for the included sub-layout; its own children are reached through this object
   * rather than being fields here.
   */
  @NonNull
  public final IncludedViewBinding included;

  @NonNull
  public final TwoLinesButton twoLinesButton;

  @NonNull
  public final PaymentMethodPickerView paymentMethodPicker;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * The two tip views share one type and are told apart only by their ids,
   * ViewIds2.tipTherapistFirst and ViewIds2.tipTherapistSecond.
   */
  @NonNull
  public final TipSingleTherapistView tipTherapistFirst;

  /**
   * Typed as a plain View because bind asks findChildViewById for a View, so any widget carrying
   * this id satisfies the lookup.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final TipSingleTherapistView tipTherapistSecond;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView titleText;

  private PaymentTipBinding(@NonNull FrameLayout rootView, @NonNull ImageButton imageButton,
      @NonNull IncludedViewBinding included, @NonNull TwoLinesButton twoLinesButton,
      @NonNull PaymentMethodPickerView paymentMethodPicker, @NonNull LinearLayout linearLayout,
      @NonNull TipSingleTherapistView tipTherapistFirst, @NonNull View dividerTop,
      @NonNull TipSingleTherapistView tipTherapistSecond, @NonNull View dividerBottom,
      @NonNull TextView titleText) {
    this.root = rootView;
    this.imageButton = imageButton;
    this.included = included;
    this.twoLinesButton = twoLinesButton;
    this.paymentMethodPicker = paymentMethodPicker;
    this.linearLayout = linearLayout;
    this.tipTherapistFirst = tipTherapistFirst;
    this.dividerTop = dividerTop;
    this.tipTherapistSecond = tipTherapistSecond;
    this.dividerBottom = dividerBottom;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaymentTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layoutPaymentTip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTipBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = ViewIds2.iconButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = ViewIds2.includedLayout;
      // The included root is fetched as a plain View first, so its absence still goes through the
      // common missing-id path with id set to ViewIds2.includedLayout.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // The included sub-layout is bound before the remaining lookups, so anything
      // IncludedViewBinding.bind throws surfaces ahead of the checks for the views that follow.
      IncludedViewBinding binding_included = IncludedViewBinding.bind(included);

      id = ViewIds2.twoLinesButton;
      TwoLinesButton twoLinesButton = ViewBindings.findChildViewById(rootView, id);
      if (twoLinesButton == null) {
        break missingId;
      }

      id = ViewIds2.paymentMethodPicker;
      PaymentMethodPickerView paymentMethodPicker = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodPicker == null) {
        break missingId;
      }

      id = ViewIds2.tipLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds2.tipTherapistFirst;
      TipSingleTherapistView tipTherapistFirst = ViewBindings.findChildViewById(rootView, id);
      if (tipTherapistFirst == null) {
        break missingId;
      }

      id = ViewIds2.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds2.tipTherapistSecond;
      TipSingleTherapistView tipTherapistSecond = ViewBindings.findChildViewById(rootView, id);
      if (tipTherapistSecond == null) {
        break missingId;
      }

      id = ViewIds2.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds2.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The nested binding object, not the raw included view, is stored in the included field.
      return new PaymentTipBinding((FrameLayout) rootView, imageButton, binding_included,
          twoLinesButton, paymentMethodPicker, linearLayout, tipTherapistFirst, dividerTop,
          tipTherapistSecond, dividerBottom, titleText);
    }
    // The message names only the first missing id; once one lookup fails, the views later in the
    // order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
