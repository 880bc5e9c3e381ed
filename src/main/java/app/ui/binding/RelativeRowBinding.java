/*
 * Binds a RelativeLayout root with a close button, a top bar view and a message text, through
 * inflate or bind. bind checks the three IDs in order and throws a NullPointerException naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class RelativeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Typed as plain View, so any widget type under the topBar ID passes the lookup.
   */
  @NonNull
  public final View topBar;

  @NonNull
  public final TextView txtMessage;

  private RelativeRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull View topBar, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.topBar = topBar;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(ResourceIds.relativeRowLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one missing.
    int id;
    missingId: {
      id = ViewIds2.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.messageText;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The cast needs the root itself to be a RelativeLayout; a different root type throws
      // ClassCastException.
      return new RelativeRowBinding((RelativeLayout) rootView, closeButton, topBar, txtMessage);
    }
    // For example, when only messageText is absent, closeButton and topBar are found and id is
    // left at ViewIds2.messageText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
