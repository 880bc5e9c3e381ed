/*
 * Binds a screen whose root is a LinearLayout and exposes thirteen children. These include two
 * dividers, two RelativeLayout containers, text views, a button, a RecyclerView, a step view, a
 * top bar and an included panel. Only bind is offered. It looks up each id under the root in a
 * fixed order and throws naming the first missing one. The included panel is the exception to
 * plain lookup: it is found as a View and then wrapped by CardSummaryBinding2.bind, and that
 * nested binding, not the view, is stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shuhart.stepview.StepView;
import com.renrinex.component_library.molecules.bars.TopBarSmall;
import app.resources3.ViewIds2;

public final class StepProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both dividers are typed as plain View, so any kind of view carrying these ids is accepted.
   */
  @NonNull
  public final View topDivider;

  @NonNull
  public final RelativeLayout stepContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button actionButton;

  /**
   * Holds the nested binding for the included panel. Its inner views are reached through this
   * object, and the panel view itself is not kept in a field of this class.
   */
  @NonNull
  public final CardSummaryBinding2 includedPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView subtitleText;

  /**
   * StepView comes from the shuhart stepview library. The binding only holds the reference.
   */
  @NonNull
  public final StepView stepView;

  @NonNull
  public final TopBarSmall topBar;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  /**
   * Private and reached only from bind. Its fourteen parameters take the root plus the thirteen
   * children, in the same order as the return statement in bind.
   */
  private StepProgressBinding(@NonNull LinearLayout rootView, @NonNull View topDivider,
      @NonNull RelativeLayout stepContainer, @NonNull View bottomDivider,
      @NonNull RelativeLayout bottomContainer, @NonNull TextView titleText,
      @NonNull Button actionButton, @NonNull CardSummaryBinding2 includedPanel,
      @NonNull RecyclerView recyclerView, @NonNull TextView subtitleText, @NonNull StepView stepView,
      @NonNull TopBarSmall topBar, @NonNull TextView leftText, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.stepContainer = stepContainer;
    this.bottomDivider = bottomDivider;
    this.bottomContainer = bottomContainer;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.includedPanel = includedPanel;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.stepView = stepView;
    this.topBar = topBar;
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Order: top divider, step container, bottom divider, bottom container, title, button, included
   * panel, recycler, subtitle, step view, top bar, left text, right text. Example: if both the
   * title and the right text are missing, the title's id is reported.
   */
  @NonNull
  public static StepProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = ViewIds2.stepProgressTopDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds2.stepProgressStepContainer;
      RelativeLayout stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      id = ViewIds2.stepProgressBottomDivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = ViewIds2.stepProgressBottomContainer;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = ViewIds2.stepProgressTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.stepProgressActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.stepProgressIncludedPanel;
      // Looked up as a plain View because the panel is handed straight to the nested bind instead
      // of being stored.
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // The nested binding is built as soon as the panel is found, before the remaining lookups
      // run. If a later lookup then fails, this nested result is discarded along with the rest.
      CardSummaryBinding2 includedPanelBinding = CardSummaryBinding2.bind(includedPanel);

      id = ViewIds2.stepProgressRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds2.stepProgressSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.stepProgressStepView;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      // Uses ViewIds2.topBar, an id with no stepProgress prefix. It still matches only views under
      // this root.
      id = ViewIds2.topBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.stepProgressLeftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = ViewIds2.stepProgressRightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise ClassCastException is thrown.
      return new StepProgressBinding((LinearLayout) rootView, topDivider, stepContainer,
          bottomDivider, bottomContainer, titleText, actionButton, includedPanelBinding,
          recyclerView, subtitleText, stepView, topBar, leftText, rightText);
    }
    // The message reports the resource name of the id that was being looked up when the search
    // stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
