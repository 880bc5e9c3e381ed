/*
 * Binds a ConstraintLayout root holding a Lists1LineDefault row, a RecyclerView, a ProgressBar and
 * a TextView. bind looks them up under viewIdListItem, viewIdLinesList, viewIdLinesLoadingBar and
 * viewIdEmptyText in that order. It throws a NullPointerException naming the first one missing,
 * and otherwise builds the binding around the cast root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.molecules.lists.Lists1LineDefault;

import app.resources3.ViewIds2;

public final class LinesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Looked up under viewIdListItem.
   */
  @NonNull
  public final Lists1LineDefault buyWithGooglePay;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Looked up under viewIdLinesList.
   */
  @NonNull
  public final RecyclerView paymentMethodList;

  /**
   * Looked up under viewIdEmptyText, the last lookup in bind.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Arguments are positional: progressBar comes before paymentMethodList here, although bind looks them up
   * in the reverse order.
   */
  private LinesListBinding(@NonNull ConstraintLayout rootLayout, @NonNull Lists1LineDefault buyWithGooglePay,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView paymentMethodList, @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.buyWithGooglePay = buyWithGooglePay;
    this.progressBar = progressBar;
    this.paymentMethodList = paymentMethodList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LinesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // If this first lookup fails, no other child is searched and the message names
      // viewIdListItem.
      id = ViewIds2.viewIdListItem;
      Lists1LineDefault buyWithGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (buyWithGooglePay == null) {
        break missingId;
      }

      id = ViewIds2.viewIdLinesList;
      RecyclerView paymentMethodList = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodList == null) {
        break missingId;
      }

      id = ViewIds2.viewIdLinesLoadingBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds2.viewIdEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // progressBar and paymentMethodList have different types, so swapping them in this call
      // would fail to compile.
      return new LinesListBinding((ConstraintLayout) rootView, buyWithGooglePay, progressBar, paymentMethodList,
          emptyText);
    }
    // The id left by the failed lookup becomes a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
