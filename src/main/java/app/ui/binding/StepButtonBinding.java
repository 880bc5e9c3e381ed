/*
 * Binds a ConstraintLayout-rooted step screen holding a button, a list, a StepView indicator and a
 * text view. bind takes an inflated root, looks up the four children in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.shuhart.stepview.StepView;

import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StepButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * StepView comes from an imported library; the lookup only needs the view with ViewIds2.stepView
   * to be of that type.
   */
  @NonNull
  public final StepView stepView;

  @NonNull
  public final TextView textView;

  private StepButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull RecyclerView recyclerView, @NonNull StepView stepView,
      @NonNull TextView textView) {
    this.root = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    this.stepView = stepView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StepButtonBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = ViewIds2.stepButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds2.stepRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // ViewIds2.stepView is also searched by StepPaymentBinding; since each search is limited to
      // its own rootView's subtree, the two layouts do not interfere.
      id = ViewIds2.stepView;
      StepView stepView = ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = ViewIds2.stepText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new StepButtonBinding((ConstraintLayout) rootView, button, recyclerView, stepView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
