/*
 * Holds typed references to the twenty-four child views of a details screen whose root is a
 * ConstraintLayout, so callers can reach them without their own lookups. inflate builds the view
 * tree from ResourceIds.detailsScreenLayout and hands it to bind. bind looks up every child by id
 * in a fixed order and stops at the first one not found, throwing a NullPointerException that
 * names it. When all children are found, bind passes them to the private constructor. Every field
 * is final and set once, so a binding keeps pointing at the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailsScreenBinding implements ViewBinding {
  /**
   * The layout's top view. It is kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so one
   * call shows or hides a whole block of views.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView subtitleOne;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final Group thirdGroup;

  @NonNull
  public final TextView labelThree;

  /**
   * Bound as a plain RecyclerView, so it shows nothing until the caller gives it a layout manager
   * and an adapter.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView secondaryListView;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final Group fifthGroup;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerNote;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private DetailsScreenBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull View divider, @NonNull ImageView iconImage, @NonNull Group firstGroup,
      @NonNull TextView labelOne, @NonNull TextView valueOne, @NonNull TextView subtitleOne,
      @NonNull View separatorOne, @NonNull ImageView iconTwo, @NonNull Group secondGroup,
      @NonNull TextView labelTwo, @NonNull TextView valueTwo, @NonNull View separatorTwo,
      @NonNull ImageView iconThree, @NonNull Group thirdGroup, @NonNull TextView labelThree,
      @NonNull RecyclerView listView, @NonNull RecyclerView secondaryListView,
      @NonNull ImageView iconFour, @NonNull ImageView iconFive, @NonNull Group fifthGroup,
      @NonNull View separatorThree, @NonNull TextView footerText, @NonNull TextView footerNote) {
    this.root = root;
    this.titleText = titleText;
    this.divider = divider;
    this.iconImage = iconImage;
    this.firstGroup = firstGroup;
    this.labelOne = labelOne;
    this.valueOne = valueOne;
    this.subtitleOne = subtitleOne;
    this.separatorOne = separatorOne;
    this.iconTwo = iconTwo;
    this.secondGroup = secondGroup;
    this.labelTwo = labelTwo;
    this.valueTwo = valueTwo;
    this.separatorTwo = separatorTwo;
    this.iconThree = iconThree;
    this.thirdGroup = thirdGroup;
    this.labelThree = labelThree;
    this.listView = listView;
    this.secondaryListView = secondaryListView;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.fifthGroup = fifthGroup;
    this.separatorThree = separatorThree;
    this.footerText = footerText;
    this.footerNote = footerNote;
  }

  /**
   * Returns the root given to bind. On the inflate path this is the freshly inflated view, whether
   * or not it was attached.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams suited to it, and attaching
    // is left to the next step. A null parent leaves the root without such params.
    View root = inflater.inflate(ResourceIds.detailsScreenLayout, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static DetailsScreenBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message needs.
    int id;
    // Each step assigns id before searching, and the first null breaks out. Only the earliest
    // missing view in this order is reported: if both divider and labelTwo are absent, the message
    // names the divider id.
    missingId: {
      id = ViewIds2.detailsTitleText;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when no view has this id.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.detailsDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.detailsIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds2.detailsFirstGroup;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = ViewIds2.detailsLabelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds2.detailsValueOne;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = ViewIds2.detailsSubtitleOne;
      TextView subtitleOne = ViewBindings.findChildViewById(rootView, id);
      if (subtitleOne == null) {
        break missingId;
      }

      id = ViewIds2.detailsSeparatorOne;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = ViewIds2.detailsIconTwo;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = ViewIds2.detailsSecondGroup;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = ViewIds2.detailsLabelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds2.detailsValueTwo;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = ViewIds2.detailsSeparatorTwo;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = ViewIds2.detailsIconThree;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = ViewIds2.detailsThirdGroup;
      Group thirdGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdGroup == null) {
        break missingId;
      }

      id = ViewIds2.detailsLabelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // Both lists are required. A layout lacking either one fails here even when every earlier
      // view exists.
      id = ViewIds2.detailsList;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds2.detailsSecondaryList;
      RecyclerView secondaryListView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryListView == null) {
        break missingId;
      }

      id = ViewIds2.detailsIconFour;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = ViewIds2.detailsIconFive;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = ViewIds2.detailsFifthGroup;
      Group fifthGroup = ViewBindings.findChildViewById(rootView, id);
      if (fifthGroup == null) {
        break missingId;
      }

      id = ViewIds2.detailsSeparatorThree;
      View separatorThree = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree == null) {
        break missingId;
      }

      id = ViewIds2.detailsFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // footerNote is looked up with ViewIds2.footerText, the same id that FormScreenBinding uses
      // for its footerText.
      id = ViewIds2.footerText;
      TextView footerNote = ViewBindings.findChildViewById(rootView, id);
      if (footerNote == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. It is reached
      // only after every child was found.
      return new DetailsScreenBinding((ConstraintLayout) rootView, titleText, divider, iconImage,
          firstGroup, labelOne, valueOne, subtitleOne, separatorOne, iconTwo, secondGroup, labelTwo,
          valueTwo, separatorTwo, iconThree, thirdGroup, labelThree, listView, secondaryListView,
          iconFour, iconFive, fifthGroup, separatorThree, footerText, footerNote);
    }
    // getResourceName turns the numeric id into its resource name for the message. If the id has
    // no name, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
