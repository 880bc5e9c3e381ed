/*
 * Wraps the top bar, fragment container and progress bar of one inflated layout as typed fields.
 * inflate builds the layout and passes its root to bind. bind looks each child up by id and builds
 * the binding only when all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.renrinex.component_library.molecules.bars.TopBarSmall;

/**
 * Binds a screen with a top bar over a fragment container, and a loading bar above both.
 */
public final class TopBarProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TopBarSmall topBar;

  @NonNull
  public final FragmentContainerView favouritesContainer;

  @NonNull
  public final ProgressBar loading;

  private TopBarProgressBinding(@NonNull FrameLayout rootView, @NonNull TopBarSmall topBar,
      @NonNull FragmentContainerView favouritesContainer, @NonNull ProgressBar loading) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.favouritesContainer = favouritesContainer;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's root rather than parent; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(ResourceIds.topBarProgress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarProgressBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break out of the block it names the first child
    // not found.
    int id;
    missingId: {
      id = ViewIds2.topBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.favouritesContainer;
      FragmentContainerView favouritesContainer = ViewBindings.findChildViewById(rootView, id);
      if (favouritesContainer == null) {
        break missingId;
      }

      id = ViewIds2.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root is cast unchecked; a root that is not a FrameLayout throws ClassCastException
      // here.
      return new TopBarProgressBinding((FrameLayout) rootView, topBar, favouritesContainer,
          loading);
    }
    // Reached only through a break; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
