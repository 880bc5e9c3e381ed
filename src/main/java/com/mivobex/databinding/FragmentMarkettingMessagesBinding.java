/*
 * Holds the single RecyclerView of the marketing messages layout, whose root is a FrameLayout.
 * inflate creates the layout and bind finds the list below the root; when the list is absent, bind
 * fails with a NullPointerException that names the id.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;

/**
 * View binding of layout fragment_marketting_messages: the views its screen reads.
 */
public final class FragmentMarkettingMessagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView messagesList;

  private FragmentMarkettingMessagesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView messagesList) {
    this.rootView = rootView;
    this.messagesList = messagesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarkettingMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it by hand
    // after inflating.
    View root = inflater.inflate(R.layout.fragment_marketting_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarkettingMessagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messagesList;
      RecyclerView messagesList = ViewBindings.findChildViewById(rootView, id);
      if (messagesList == null) {
        break missingId;
      }

      // Casting to FrameLayout matches getRoot; a root of another type throws ClassCastException.
      return new FragmentMarkettingMessagesBinding((FrameLayout) rootView, messagesList);
    }
    // Reached only when the list lookup failed; getResourceName turns the int id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
