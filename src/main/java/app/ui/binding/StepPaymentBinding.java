/*
 * Binds a LinearLayout-rooted payment step made of a two-line button, a payment method picker, a
 * step indicator, a small top bar and a one-line list item. inflate builds
 * ResourceIds.layoutStepPayment, optionally attaches it to the parent and calls bind. bind takes
 * the linearLayout field straight from the root by cast. It then searches the five remaining
 * children in order and throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.shuhart.stepview.StepView;
import com.renrinex.component_library.atoms.buttons.TwoLinesButton;
import com.renrinex.component_library.molecules.bars.TopBarSmall;
import com.renrinex.component_library.molecules.lists.Lists1Line2LabelsDefault;
import com.mivobex.ui.views.payment.PaymentMethodPickerView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StepPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Holds the same object as root, obtained by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TwoLinesButton twoLinesButton;

  @NonNull
  public final PaymentMethodPickerView paymentMethodPicker;

  @NonNull
  public final StepView stepView;

  @NonNull
  public final TopBarSmall topBar;

  @NonNull
  public final Lists1Line2LabelsDefault listItem;

  private StepPaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull TwoLinesButton twoLinesButton, @NonNull PaymentMethodPickerView paymentMethodPicker,
      @NonNull StepView stepView, @NonNull TopBarSmall topBar,
      @NonNull Lists1Line2LabelsDefault listItem) {
    this.root = rootView;
    this.linearLayout = linearLayout;
    this.twoLinesButton = twoLinesButton;
    this.paymentMethodPicker = paymentMethodPicker;
    this.stepView = stepView;
    this.topBar = topBar;
    this.listItem = listItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StepPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means bind always
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(ResourceIds.layoutStepPayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepPaymentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Because this slot is the root itself, it never triggers the missing-view error. A root
      // that is not a LinearLayout throws ClassCastException here before any search.
      LinearLayout linearLayout = (LinearLayout) rootView;
      // PaymentTipBinding searches for the same ids, ViewIds2.twoLinesButton and
      // ViewIds2.paymentMethodPicker, but each binding searches only under its own root.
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

      id = ViewIds2.stepView;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = ViewIds2.topBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.listItem;
      Lists1Line2LabelsDefault listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      // rootView is cast again for root, giving the same object as linearLayout.
      return new StepPaymentBinding((LinearLayout) rootView, linearLayout, twoLinesButton,
          paymentMethodPicker, stepView, topBar, listItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
