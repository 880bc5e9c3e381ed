/*
 * Inflates or binds a header with a menu image button, two TopBarExpandableSmallButton views, an
 * info text and a divider. inflate merges the layout into the given parent and binds the parent
 * itself, so getRoot hands back the caller's container. bind looks up the five views one by one.
 * It either returns them all in one binding or throws, naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.atoms.buttons.topbar.TopBarExpandableSmallButton;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public final class ExpandableHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final TopBarExpandableSmallButton firstTopBarButton;

  @NonNull
  public final TopBarExpandableSmallButton secondTopBarButton;

  /**
   * Filled from the view whose ID is ViewIds.label.
   */
  @NonNull
  public final TextView infoView;

  @NonNull
  public final View dividerView;

  private ExpandableHeaderBinding(@NonNull View rootView, @NonNull ImageButton menuButton,
      @NonNull TopBarExpandableSmallButton firstTopBarButton,
      @NonNull TopBarExpandableSmallButton secondTopBarButton, @NonNull TextView infoView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.firstTopBarButton = firstTopBarButton;
    this.secondTopBarButton = secondTopBarButton;
    this.infoView = infoView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the content is merged into parent and parent then
    // becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutResources.expandableHeader, parent);
    return ExpandableHeaderBinding.bind(parent);
  }

  @NonNull
  public static ExpandableHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The lookup order is menu, divider, label, then the two top bar buttons; this order decides
    // which ID the exception names when several are missing.
    missingId: {
      id = ViewIds.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.label;
      TextView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = ViewIds.firstTopBarButton;
      TopBarExpandableSmallButton firstTopBarButton = ViewBindings.findChildViewById(rootView, id);
      if (firstTopBarButton == null) {
        break missingId;
      }

      id = ViewIds.secondTopBarButton;
      TopBarExpandableSmallButton secondTopBarButton = ViewBindings.findChildViewById(rootView, id);
      if (secondTopBarButton == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so no cast can fail at this point, unlike the bindings
      // with a ConstraintLayout root.
      return new ExpandableHeaderBinding(rootView, menuButton, firstTopBarButton, secondTopBarButton,
          infoView, dividerView);
    }
    // Converts the failed ID to its resource name so the message shows a readable entry instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
