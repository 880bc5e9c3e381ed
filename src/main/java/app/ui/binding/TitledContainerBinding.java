/*
 * Builds or binds a LinearLayout root that holds a title TextView and an inner content
 * LinearLayout. inflate creates the layout from ResourceIds.titledContainerLayout, optionally adds
 * it to parent, and hands it to bind. bind finds the title first, then the content, and throws
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class TitledContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * The inner LinearLayout is separate from the root. Views added here sit inside the titled
   * container, not beside the title.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private TitledContainerBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, not parent, so bind gets the
    // right view. parent still supplies layout params, and addView attaches only when asked.
    View root = inflater.inflate(ResourceIds.titledContainerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the title is found but the content layout is absent, id holds
   * ViewIds2.titledContainerContent when the block is left.
   */
  @NonNull
  public static TitledContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = ViewIds2.titledContainerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.titledContainerContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new TitledContainerBinding((LinearLayout) rootView, titleText, contentLayout);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
