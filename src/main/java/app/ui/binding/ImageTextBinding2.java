/*
 * Binds a ConstraintLayout that holds a title TextView between two ImageViews. inflate() builds
 * the layout from ResourceIds.layoutImageText2, optionally adds it to parent, and passes it to
 * bind(). bind() looks up all three views by id and returns the binding only if each is present;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ImageTextBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView titleText;

  private ImageTextBinding2(ConstraintLayout rootView, ImageView leftIcon,
      ImageView rightIcon, TextView titleText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ImageTextBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout parameters; the explicit addView below
    // does the attaching.
    View root = inflater.inflate(ResourceIds.layoutImageText2, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextBinding2 bind(View rootView) {
    int id;
    missingId: {
      // The title is checked first, so if the title and an icon are both missing, the message
      // names the title's id.
      id = ViewIds2.imageTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds2.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed.
      return new ImageTextBinding2((ConstraintLayout) rootView, leftIcon, rightIcon, titleText);
    }
    // The resource name of the failing id goes into the message; an id unknown to Resources raises
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
