/*
 * Wraps an already inflated ConstraintLayout-rooted list screen: a button, a content layout, a
 * title, a RecyclerView, a ProgressBar and a small top bar, plus the root again as container. bind
 * is the only factory. It resolves six children by id in order and throws with the resource name
 * of the first one it cannot find. There is no inflate method, so the caller must inflate the
 * layout first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

import com.renrinex.component_library.molecules.bars.TopBarSmall;

public final class ProgressListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView title;

  /**
   * The same object as rootView, so changes made through container also apply to the view getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TopBarSmall topBar;

  private ProgressListBinding2(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull LinearLayout contentLayout, @NonNull TextView title,
      @NonNull ConstraintLayout container, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar, @NonNull TopBarSmall topBar) {
    this.rootView = rootView;
    this.button = button;
    this.contentLayout = contentLayout;
    this.title = title;
    this.container = container;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id naming the child that was
    // not found.
    missingId: {
      id = ViewIds2.listButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds2.listContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds2.listTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the last three lookups, instead of the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The RecyclerView is found under the ViewIds2.progressList id.
      id = ViewIds2.progressList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds2.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds2.topBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ProgressListBinding2((ConstraintLayout) rootView, button, contentLayout, title,
          container, recyclerView, progressBar, topBar);
    }
    // For example, if only the top bar is absent, the five lookups before it succeed, id ends as
    // ViewIds2.topBar, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
