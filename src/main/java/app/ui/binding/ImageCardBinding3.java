/*
 * Holds typed references to a button, an image and a caption in an image card layout whose root is
 * a ConstraintLayout. The layout is inflated elsewhere and its root is passed to bind, which
 * checks all three children before building the object.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the image card layout.
 */
public final class ImageCardBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView captionText;

  private ImageCardBinding3(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView imageView, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Searches in the order cardActionButton, cardImage, captionText. This order differs from the
   * constructor's parameter order only in name, not in position.
   */
  @NonNull
  public static ImageCardBinding3 bind(@NonNull android.view.View rootView) {
    int id;

    missingId: {
      // A null result means no view with this ID exists under rootView. The break then leaves id
      // set to cardActionButton for the error message.
      id = ViewIds2.cardActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.cardImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds2.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      return new ImageCardBinding3((ConstraintLayout) rootView, actionButton, imageView,
          captionText);
    }
    // getResourceName turns the numeric ID into its resource name, so the message shows a readable
    // ID rather than a number.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
