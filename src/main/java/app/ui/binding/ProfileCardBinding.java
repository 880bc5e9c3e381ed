/*
 * Binds a profile card layout with a ConstraintLayout root. It gives callers typed fields for the
 * name, avatar, badge and subtitle views. inflate builds the tree and calls bind. bind looks up
 * each child in order and either returns a complete instance or throws a NullPointerException
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView subtitleView;

  private ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameView,
      @NonNull ImageView avatarView, @NonNull ImageView badgeView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.profileCardLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order matters only for errors: if both the name and the avatar are absent, the
      // message names the name view, because the search stops at the first null.
      id = ViewIds2.profileName;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds2.profileAvatar;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = ViewIds2.profileBadge;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ViewIds2.profileSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Cast only after all four children are found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ProfileCardBinding((ConstraintLayout) rootView, nameView, avatarView, badgeView,
          subtitleView);
    }
    // The int left in id after the break identifies the failed lookup. getResourceName converts it
    // into the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
