/*
 * Binds a layout rooted at a ScrollView that holds a text view, a divider and a progress bar.
 * inflate builds it from ResourceIds.scrollContent and calls bind. bind finds the three children
 * by ID in order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ScrollContentBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns the scrolling container itself.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  private ScrollContentBinding(@NonNull ScrollView rootView, @NonNull TextView contentText,
      @NonNull View divider, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.divider = divider;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Example: if scrollDivider is absent, the text lookup succeeds and id becomes scrollDivider.
   * The progress bar is never searched, and the message names the divider's resource.
   */
  @NonNull
  public static ScrollContentBinding bind(@NonNull View view) {
    int id;
    // A break here skips construction and reaches the throw with id unchanged.
    missingId: {
      id = ViewIds2.scrollContentText;
      TextView contentText = ViewBindings.findChildViewById(view, id);
      if (contentText == null) {
        break missingId;
      }

      id = ViewIds2.scrollDivider;
      View divider = ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.scrollProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast to ScrollView comes last, so other root types throw ClassCastException only
      // here.
      return new ScrollContentBinding((ScrollView) view, contentText, divider, progressBar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates detached and adds the root to parent only on request; a true flag needs a non-null
   * parent.
   */
  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.scrollContent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
