/*
 * Binds a LinearLayout section with a header layout, title and subtitle texts, a divider, an item
 * list and a progress bar. inflate creates the layout from ResourceIds.sectionList, adds it to the
 * parent only when asked, and hands it to bind. bind checks the six ids in a fixed order. It
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * id that matched nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/**
 * Binding class for a layout resource.
 */
public final class SectionListBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView titleText;

  public final TextView subtitleText;

  public final View dividerView;

  public final LinearLayout headerLayout;

  public final RecyclerView itemList;

  public final ProgressBar loadingBar;

  private SectionListBinding(LinearLayout root, TextView titleText,
      TextView subtitleText, View dividerView,
      LinearLayout headerLayout, RecyclerView itemList,
      ProgressBar loadingBar) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.headerLayout = headerLayout;
    this.itemList = itemList;
    this.loadingBar = loadingBar;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * When the title, subtitle and divider are found but sectionHeader is not, id stays on
   * sectionHeader and the list and progress lookups never run. headerLayout must be a
   * LinearLayout, whereas the divider accepts any view class.
   */
  public static SectionListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds2.sectionTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.sectionSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds2.sectionDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds2.sectionHeader;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds2.sectionItems;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds2.sectionProgress;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      return new SectionListBinding((LinearLayout) rootView, titleText, subtitleText, dividerView,
          headerLayout, itemList, loadingBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SectionListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, since attach is false. The explicit addView is the
    // one add and needs a non-null parent when attachToParent is true. bind runs after that add.
    View root = inflater.inflate(ResourceIds.sectionList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
