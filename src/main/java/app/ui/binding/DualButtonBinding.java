/*
 * Binds the two buttons of the two-button layout, whose root is a ConstraintLayout. Callers can
 * inflate the layout through inflate or wrap an already inflated root through bind. inflate
 * returns bind(root), so both paths run the same checks and yield the same fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the two-button layout.
 */
public final class DualButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  private DualButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button1,
      @NonNull Button button2) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view, while a non-null parent still
    // supplies layout params. Attaching is done by hand below.
    android.view.View root = inflater.inflate(ResourceIds.dualButton, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * firstButton is looked up before secondButton, so if both are absent the exception names
   * firstButton.
   */
  @NonNull
  public static DualButtonBinding bind(@NonNull android.view.View rootView) {
    int id;

    missingId: {
      id = ViewIds2.firstButton;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = ViewIds2.secondButton;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      return new DualButtonBinding((ConstraintLayout) rootView, button1, button2);
    }
    // Reached only through a break. id then holds the ID of the button that was not found.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
