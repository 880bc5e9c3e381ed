/*
 * Binds a ConstraintLayout page holding a map view, a back and a locate button, a title and an
 * info text, through inflate or bind. bind checks five IDs in turn and either returns the binding
 * or throws for the first absent one. Nothing here forwards lifecycle calls to the MapView, which
 * that class expects from its host.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class MapPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageButton locateButton;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextView title;

  /**
   * Arguments match lookup order; title and infoText are both TextView, so a swap here compiles
   * but mixes them up.
   */
  private MapPageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull TextView title, @NonNull MapView map, @NonNull ImageButton locateButton,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.map = map;
    this.locateButton = locateButton;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIds.mapPageLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapPageBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one missing.
    int id;
    missingId: {
      id = ViewIds2.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.mapTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds2.mapView;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = ViewIds2.locateButton;
      ImageButton locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
        break missingId;
      }

      // infoText is looked up under ViewIds2.screenTitle, not the mapTitle ID used for title.
      id = ViewIds2.screenTitle;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      return new MapPageBinding((ConstraintLayout) rootView, backButton, title, map, locateButton,
          infoText);
    }
    // id names the lookup that broke out, e.g. ViewIds2.mapView when the MapView is absent after
    // the back button and title were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
