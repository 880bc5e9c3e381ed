/*
 * Builds or binds a RelativeLayout that holds a button and a progress bar. inflate creates the
 * layout from ResourceIds.buttonProgressLayout, attaches it to the parent if asked, and passes the
 * new root to bind. bind can also be called directly on a view built elsewhere, and it fails with
 * an exception naming the first missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ButtonProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button showMore;

  @NonNull
  public final ProgressBar showMoreProgress;

  private ButtonProgressBinding(@NonNull RelativeLayout rootView, @NonNull Button showMore,
      @NonNull ProgressBar showMoreProgress) {
    this.rootView = rootView;
    this.showMore = showMore;
    this.showMoreProgress = showMoreProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and bind needs
    // that root. parent is still passed so the root receives layout params that suit it. The
    // manual addView then gives the attachment the caller asked for.
    View root = inflater.inflate(ResourceIds.buttonProgressLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Looks up the button first, then the bar.
   */
  @NonNull
  public static ButtonProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = ViewIds2.buttonProgressButton;
      Button showMore = ViewBindings.findChildViewById(rootView, id);
      if (showMore == null) {
        break missingId;
      }

      id = ViewIds2.buttonProgressBar;
      ProgressBar showMoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (showMoreProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new ButtonProgressBinding((RelativeLayout) rootView, showMore, showMoreProgress);
    }
    // Example: if the button is found but the bar is missing, id still holds
    // ViewIds2.buttonProgressBar, and that is the name put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
