/*
 * Binds a help articles list screen held in a FrameLayout: an icon, two buttons, a title, a
 * HelpArticlesListView and a container field. inflate creates
 * ResourceIds.layoutHelpArticlesListScreen and delegates to bind. bind resolves five children by
 * id and takes the container from the root itself, so getRoot() and container return the same
 * object. Any absent child ends in an exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivobex.ui.views.help.list.HelpArticlesListView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public final class HelpArticlesListScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Button button1;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final HelpArticlesListView articlesList;

  @NonNull
  public final Button button2;

  private HelpArticlesListScreenBinding(@NonNull FrameLayout root, @NonNull ImageView iconImage,
      @NonNull Button button1, @NonNull FrameLayout container, @NonNull TextView titleText,
      @NonNull HelpArticlesListView articlesList, @NonNull Button button2) {
    this.root = root;
    this.iconImage = iconImage;
    this.button1 = button1;
    this.container = container;
    this.titleText = titleText;
    this.articlesList = articlesList;
    this.button2 = button2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HelpArticlesListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent still supplies layout
    // params.
    View root = inflater.inflate(ResourceIds.layoutHelpArticlesListScreen, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpArticlesListScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = ViewIds2.viewIdHeaderAction;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds2.viewIdHelpActionButton;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      // The root view doubles as the container.
      FrameLayout container = (FrameLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a FrameLayout throws
      // ClassCastException before titleText or any later child is checked.
      id = ViewIds2.viewIdHelpListTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.viewIdHelpArticlesList;
      HelpArticlesListView articlesList = ViewBindings.findChildViewById(rootView, id);
      if (articlesList == null) {
        break missingId;
      }

      id = ViewIds2.viewIdHelpListSecondButton;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // container is passed twice, once as the root and once as the container field, because both
      // are the same view.
      return new HelpArticlesListScreenBinding(container, iconImage, button1, container,
          titleText, articlesList, button2);
    }
    // Only the five id lookups can lead here; the container step cannot break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
