/*
 * Holds typed references to the title, list and progress bar of the discover screen's category
 * row. It has only bind, so the caller inflates the layout and passes its root. bind checks the
 * three ViewIds2 ids in order and returns a binding only when all exist. Otherwise it throws
 * naming the first missing one.
 */
package com.mivobex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ViewIds2;

/**
 * Binding of the discover screen's category row (layout fragment_discover_categories): title,
 * the list and its progress spinner.
 */
public final class FragmentDiscoverCategoriesBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a FrameLayout, so bind's cast and getRoot use that
   * type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView categoriesListTitle;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentDiscoverCategoriesBinding(@NonNull FrameLayout rootView,
      @NonNull TextView categoriesListTitle, @NonNull RecyclerView categoriesList,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.categoriesListTitle = categoriesListTitle;
    this.categoriesList = categoriesList;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the missing view; with
      // categoriesList absent, progressBar is never looked up.
      id = ViewIds2.categoriesListTitle;
      TextView categoriesListTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesListTitle == null) {
        break missingId;
      }

      id = ViewIds2.categoriesList;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
        break missingId;
      }

      id = ViewIds2.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root passed in must be a FrameLayout; any other type throws ClassCastException here
      // even when all three children were found.
      return new FragmentDiscoverCategoriesBinding((FrameLayout) rootView, categoriesListTitle,
          categoriesList, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
