/*
 * Wraps an already inflated view whose root is a FrameLayout, exposing eight children: two
 * containers, a Flow helper, two two-line list rows, a close ImageButton and two Buttons. Only
 * bind creates instances; it looks up each ID in the order the constructor takes them, stops at
 * the first null and throws a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.molecules.lists.Lists2LinesDefault;

import app.resources3.ViewIds2;

public final class ListsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button centerButton;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Lists2LinesDefault firstLine;

  @NonNull
  public final ImageButton ibClose;

  /**
   * The Flow helper is looked up like any child, so its ID must be present in the inflated tree
   * too.
   */
  @NonNull
  public final Flow lineFlow;

  @NonNull
  public final Lists2LinesDefault secondLine;

  @NonNull
  public final Button startButton;

  /**
   * Parameters follow bind's lookup order; firstLine and secondLine share a type, as do
   * startButton and centerButton, so swapping either pair compiles but crosses the fields.
   */
  private ListsBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContainer,
      @NonNull Flow lineFlow, @NonNull Lists2LinesDefault firstLine,
      @NonNull Lists2LinesDefault secondLine, @NonNull FrameLayout flContainer,
      @NonNull ImageButton ibClose, @NonNull Button startButton, @NonNull Button centerButton) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.lineFlow = lineFlow;
    this.firstLine = firstLine;
    this.secondLine = secondLine;
    this.flContainer = flContainer;
    this.ibClose = ibClose;
    this.startButton = startButton;
    this.centerButton = centerButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one missing.
    int id;
    // The labeled block lets each failed lookup break out with id still set, leaving one throw
    // site for all eight checks.
    missingId: {
      id = ViewIds2.listsContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = ViewIds2.listsFlow;
      Flow lineFlow = ViewBindings.findChildViewById(rootView, id);
      if (lineFlow == null) {
        break missingId;
      }

      id = ViewIds2.firstLine;
      Lists2LinesDefault firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = ViewIds2.secondLine;
      Lists2LinesDefault secondLine = ViewBindings.findChildViewById(rootView, id);
      if (secondLine == null) {
        break missingId;
      }

      id = ViewIds2.listsFrame;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds2.listsClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = ViewIds2.listsStartButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = ViewIds2.listsCenterButton;
      Button centerButton = ViewBindings.findChildViewById(rootView, id);
      if (centerButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast needs the root itself to
      // be a FrameLayout.
      return new ListsBinding((FrameLayout) rootView, clContainer, lineFlow, firstLine,
          secondLine, flContainer, ibClose, startButton, centerButton);
    }
    // For example, if listsClose is absent, the five earlier lookups pass, id holds
    // ViewIds2.listsClose, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
