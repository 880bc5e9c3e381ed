/*
 * Binds a title, a button and a list in a toolbar-and-list layout whose root is a LinearLayout.
 * inflate builds the layout and passes the root to bind. bind finds the three children by ID and
 * uses the root itself for the linearLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the recycler toolbar layout.
 */
public final class RecyclerToolbarBinding implements ViewBinding {
  /**
   * This is the same object as linearLayout once bind returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final RecyclerView list;

  /**
   * Set to the root view, not to a child, so it shares its instance with rootView and getRoot.
   */
  @NonNull
  public final LinearLayout linearLayout;

  private RecyclerToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageButton button, @NonNull RecyclerView list, @NonNull
      LinearLayout linearLayout) {
    this.rootView = rootView;
    this.title = title;
    this.button = button;
    this.list = list;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(ResourceIds.recyclerToolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only three lookups can fail. The fourth field needs no search, so it can never be named in the
   * exception.
   */
  @NonNull
  public static RecyclerToolbarBinding bind(@NonNull android.view.View rootView) {
    int id;

    missingId: {
      // The header ID is read here as a TextView, while SearchBarBinding2 reads the same ID as a
      // RelativeLayout. Each layout gives that ID to a different kind of view.
      id = ViewIds2.header;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fills the field named button from the backButton ID.
      id = ViewIds2.backButton;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds2.itemsList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the itemsList value. This is harmless because the next
      // step returns.
      LinearLayout linearLayout_ = (LinearLayout) rootView;
      return new RecyclerToolbarBinding((LinearLayout) rootView, title, button, list, linearLayout_);
    }
    // id holds header, backButton or itemsList, whichever failed first.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
