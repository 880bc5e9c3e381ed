/*
 * Gives the header screen typed references to six views of the therapists_filter_layout tree: two
 * image buttons, three text views and a nested LinearLayout. inflate creates the tree detached,
 * optionally adds it to a parent, and hands it to bind. bind resolves each id in declaration order
 * and builds the binding only when all six are found. Otherwise it throws, naming the first id it
 * missed.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;

/**
 * View binding of layout therapists_filter_layout: the views its screen reads.
 */
public final class CustomTherapistsListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final ImageView filterBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView therapistsHeaderTitle;

  @NonNull
  public final TextView therapistsHeaderSubTitle;

  /**
   * Typed as LinearLayout because bind assigns the lookup result to that type; a view with this id
   * of another class fails in bind with ClassCastException instead of producing null.
   */
  @NonNull
  public final LinearLayout therapistsDateSelectorLayout;

  private CustomTherapistsListHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchBtn, @NonNull ImageView filterBtn, @NonNull TextView titleText, @NonNull TextView therapistsHeaderTitle, @NonNull TextView therapistsHeaderSubTitle, @NonNull LinearLayout therapistsDateSelectorLayout) {
    this.rootView = rootView;
    this.searchBtn = searchBtn;
    this.filterBtn = filterBtn;
    this.titleText = titleText;
    this.therapistsHeaderTitle = therapistsHeaderTitle;
    this.therapistsHeaderSubTitle = therapistsHeaderSubTitle;
    this.therapistsDateSelectorLayout = therapistsDateSelectorLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTherapistsListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated root itself, which bind needs to
    // cast; adding it afterwards gives the same attach result. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.therapists_filter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTherapistsListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for a miss: each failed lookup breaks out with id still
    // set to that view's id. Only when all six lookups succeed does the return inside the block
    // run, so the code after the block runs on a miss alone.
    missingId: {
      id = R.id.searchBtn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.filterBtn;
      ImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.therapistsHeaderTitle;
      TextView therapistsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (therapistsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.therapistsHeaderSubTitle;
      TextView therapistsHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (therapistsHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.therapistsDateSelectorLayout;
      LinearLayout therapistsDateSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (therapistsDateSelectorLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new CustomTherapistsListHeaderBinding((LinearLayout) rootView, searchBtn, filterBtn, titleText, therapistsHeaderTitle, therapistsHeaderSubTitle, therapistsDateSelectorLayout);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a missing
    // filterBtn yields a message ending in id/filterBtn, which is reported only after searchBtn
    // was found, since lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
