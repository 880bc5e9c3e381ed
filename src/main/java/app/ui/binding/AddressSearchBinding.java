/*
 * Ties the address search layout to typed fields. inflate builds the layout and hands its root to
 * bind, which looks up each required child by id. bind either returns a binding holding all of
 * them or throws naming the first absent one. The fields are final and set once in the private
 * constructor, so a binding only exists with every view present, and getRoot returns the
 * LinearLayout that was passed in.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/**
 * Binds the address search screen: a search field with its clear button, the current
 * location button, a progress bar and the suggestion list with its empty label.
 */
public final class AddressSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView list;

  private AddressSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageButton clearButton,
      @NonNull LinearLayout searchContainer, @NonNull EditText searchInput,
      @NonNull ImageButton searchButton, @NonNull Button submitButton,
      @NonNull ProgressBar progress, @NonNull TextView label, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.searchContainer = searchContainer;
    this.searchInput = searchInput;
    this.searchButton = searchButton;
    this.submitButton = submitButton;
    this.progress = progress;
    this.label = label;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is always inflated with attachToRoot false so that root is the layout's own top
   * view, not the parent; attaching is then done by addView, so a true attachToParent needs a
   * non-null parent.
   */
  @NonNull
  public static AddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.addressSearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break straight to the throw below, with id still
    // holding the view that was missing. Lookups run in field order, so the first absent one in
    // that order is reported: with both label and list missing, label's id is named.
    missingId: {
      id = ViewIds2.clearButton;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ViewIds2.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = ViewIds2.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds2.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = ViewIds2.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds2.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds2.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds2.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast means the root must be a
      // LinearLayout, or a ClassCastException follows.
      return new AddressSearchBinding((LinearLayout) rootView, clearButton, searchContainer,
          searchInput, searchButton, submitButton, progress, label, list);
    }
    // Turns the numeric id into its resource name for the message; the NullPointerException is how
    // a layout lacking a required view is reported to the caller.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
