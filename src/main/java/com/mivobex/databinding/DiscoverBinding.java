/*
 * Holds typed references to the top bar, status text and marketing container of an inflated
 * fragment_discover tree. inflate builds the tree and passes it to bind. bind checks the three ids
 * in order and returns a binding only when each is found. Otherwise it throws naming the first
 * missing one.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;
import com.renrinex.component_library.molecules.bars.TopBarSmall;

/**
 * View binding of layout fragment_discover: the views DiscoverFragment reads (its child fragments go
 * into the layout's containers).
 */
public final class DiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarSmall topBar;

  @NonNull
  public final TextView nextAppointmentStatus;

  @NonNull
  public final FrameLayout marketingMessagesLayout;

  private DiscoverBinding(@NonNull LinearLayout rootView, @NonNull TopBarSmall topBar, @NonNull TextView nextAppointmentStatus, @NonNull FrameLayout marketingMessagesLayout) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.nextAppointmentStatus = nextAppointmentStatus;
    this.marketingMessagesLayout = marketingMessagesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false the call returns the layout's own root for bind to cast; if attachToParent is
    // true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the absent view; topBar is
    // checked first, so if it is missing nothing else is looked up.
    missingId: {
      id = R.id.topBar;
      // Assigning to TopBarSmall casts the found view, so a view with this id of another class
      // throws ClassCastException here rather than reaching the null check.
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.nextAppointmentStatus;
      TextView nextAppointmentStatus = ViewBindings.findChildViewById(rootView, id);
      if (nextAppointmentStatus == null) {
        break missingId;
      }

      id = R.id.marketingMessagesLayout;
      FrameLayout marketingMessagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (marketingMessagesLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; it runs only after all three
      // children were found.
      return new DiscoverBinding((LinearLayout) rootView, topBar, nextAppointmentStatus, marketingMessagesLayout);
    }
    // Resolves the recorded id to its resource name for the message, e.g. a missing
    // marketingMessagesLayout is named by its id/marketingMessagesLayout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
