/*
 * Binds a list screen, whose root is a ConstraintLayout, to its empty-state text, RecyclerView,
 * heading and footer. bind resolves each child by ID in that order and builds the binding only
 * when all four exist. Otherwise it throws a NullPointerException naming the first missing child.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

public final class ListScreenBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final TextView footerText;

  private ListScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
      @NonNull RecyclerView list, @NonNull TextView headingText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.list = list;
    this.headingText = headingText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For example, if listRecycler resolves to null, control breaks with id still equal to
   * listRecycler. The heading and footer lookups never run, and the message carries that
   * resource's name.
   */
  @NonNull
  public static ListScreenBinding2 bind(@NonNull View view) {
    int id;
    // Any break jumps past the return to the throw, carrying the failing ID in id.
    missingId: {
      id = ViewIds2.listEmptyText;
      TextView emptyText = ViewBindings.findChildViewById(view, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds2.listRecycler;
      RecyclerView list = ViewBindings.findChildViewById(view, id);
      if (list == null) {
        break missingId;
      }

      id = ViewIds2.listHeadingText;
      TextView headingText = ViewBindings.findChildViewById(view, id);
      if (headingText == null) {
        break missingId;
      }

      id = ViewIds2.listFooterText;
      TextView footerText = ViewBindings.findChildViewById(view, id);
      if (footerText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so it is reached only when all four children were
      // found.
      return new ListScreenBinding2((ConstraintLayout) view, emptyText, list, headingText,
          footerText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
