/*
 * Holds typed references to twenty-two views of a screen layout whose root is a LinearLayout.
 * These include eight FragmentContainerView slots, a top bar component, containers, texts, an
 * image, a button and a progress bar. The layout is inflated elsewhere and its root is passed to
 * bind. bind looks up every view in a fixed order, and any missing one aborts the whole bind with
 * an exception naming its ID. A returned object therefore has every field non-null. Several fields
 * take their view from IDs with different names, so bind is the place to map a field to the
 * layout.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.resources3.ViewIds2;
import com.renrinex.component_library.molecules.bars.TopBarSmall;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the screen layout with a top bar.
 */
public final class ScreenWithTopBarBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view bind searched, not one of its children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * A child found by the screenConstraintLayout ID, separate from contentContainer.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar loading;

  /**
   * The first of eight FragmentContainerView fields. Because they share a type, their order in the
   * constructor call decides which container each field holds.
   */
  @NonNull
  public final FragmentContainerView screenFragmentContainer;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final FragmentContainerView toolbarTopSection;

  @NonNull
  public final FragmentContainerView toolbarBottomSection;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView primaryText;

  /**
   * Found by the drawerFragmentContainer ID.
   */
  @NonNull
  public final FragmentContainerView drawerFragmentContainer;

  @NonNull
  public final TextView headerTitle;

  /**
   * Read from the statusText ID, which FormFieldBinding reads as errorText.
   */
  @NonNull
  public final TextView headerSubtitle;

  /**
   * Read from the topNavBar ID and cast to TopBarSmall by the generic lookup.
   */
  @NonNull
  public final TopBarSmall topBar;

  @NonNull
  public final FragmentContainerView progressLayout;

  @NonNull
  public final FragmentContainerView rewardLayout;

  @NonNull
  public final FragmentContainerView membershipLayout;

  @NonNull
  public final FragmentContainerView partnerOfferContainer;

  @NonNull
  public final LinearLayout referBanner;

  /**
   * Read from the loyaltyReferBannerText ID.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * The twenty-three parameters must follow the order of the call in bind. There are eight
   * FragmentContainerView parameters and five TextView parameters, so swapping two of the same
   * type compiles but assigns the wrong views.
   */
  private ScreenWithTopBarBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ConstraintLayout constraintLayout, @NonNull ProgressBar loading, @NonNull
      FragmentContainerView screenFragmentContainer, @NonNull LinearLayout toolbarContainer,
      @NonNull FragmentContainerView toolbarTopSection, @NonNull FragmentContainerView
      toolbarBottomSection, @NonNull ConstraintLayout contentContainer, @NonNull Button
      actionButton, @NonNull ImageView iconImage, @NonNull TextView primaryText, @NonNull
      FragmentContainerView drawerFragmentContainer, @NonNull TextView headerTitle, @NonNull
      TextView headerSubtitle, @NonNull TopBarSmall topBar, @NonNull FragmentContainerView progressLayout, @NonNull FragmentContainerView rewardLayout, @NonNull FragmentContainerView membershipLayout, @NonNull FragmentContainerView partnerOfferContainer, @NonNull LinearLayout referBanner, @NonNull TextView label, @NonNull LinearLayout bottomBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.constraintLayout = constraintLayout;
    this.loading = loading;
    this.screenFragmentContainer = screenFragmentContainer;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTopSection = toolbarTopSection;
    this.toolbarBottomSection = toolbarBottomSection;
    this.contentContainer = contentContainer;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.primaryText = primaryText;
    this.drawerFragmentContainer = drawerFragmentContainer;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.topBar = topBar;
    this.progressLayout = progressLayout;
    this.rewardLayout = rewardLayout;
    this.membershipLayout = membershipLayout;
    this.partnerOfferContainer = partnerOfferContainer;
    this.referBanner = referBanner;
    this.label = label;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the twenty-two children in the order of the field declarations, and the first null
   * stops the search. For example, with the first sixteen views present and rewardLayout absent,
   * membershipLayout and later IDs are never searched, and the message names rewardLayout.
   */
  @NonNull
  public static ScreenWithTopBarBinding bind(@NonNull android.view.View rootView) {
    int id;

    missingId: {
      id = ViewIds2.screenTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds2.screenConstraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // The field loading comes from the progressBar ID, the same ID SearchBarBinding2 reads as
      // progressIndicator.
      id = ViewIds2.progressBar;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = ViewIds2.screenFragmentContainer;
      FragmentContainerView screenFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenFragmentContainer == null) {
        break missingId;
      }

      id = ViewIds2.toolbarContainer;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = ViewIds2.toolbarTopSection;
      FragmentContainerView toolbarTopSection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTopSection == null) {
        break missingId;
      }

      id = ViewIds2.toolbarBottomSection;
      FragmentContainerView toolbarBottomSection = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBottomSection == null) {
        break missingId;
      }

      id = ViewIds2.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // actionButton is read from contentActionButton, not from the actionButton ID that
      // SearchBarBinding2 uses.
      id = ViewIds2.contentActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds2.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // primaryText is read from the linkText ID.
      id = ViewIds2.linkText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = ViewIds2.drawerFragmentContainer;
      FragmentContainerView drawerFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (drawerFragmentContainer == null) {
        break missingId;
      }

      id = ViewIds2.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // headerSubtitle takes the statusText ID. The name match with headerTitle just above is by
      // field name only.
      id = ViewIds2.statusText;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = ViewIds2.topNavBar;
      TopBarSmall topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = ViewIds2.progressLayout;
      FragmentContainerView progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = ViewIds2.rewardLayout;
      FragmentContainerView rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = ViewIds2.membershipLayout;
      FragmentContainerView membershipLayout = ViewBindings.findChildViewById(rootView, id);
      if (membershipLayout == null) {
        break missingId;
      }

      id = ViewIds2.partnerOfferContainer;
      FragmentContainerView partnerOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (partnerOfferContainer == null) {
        break missingId;
      }

      id = ViewIds2.referBanner;
      LinearLayout referBanner = ViewBindings.findChildViewById(rootView, id);
      if (referBanner == null) {
        break missingId;
      }

      // label is read from the loyaltyReferBannerText ID, a child that referBanner, found just
      // before, may or may not contain. Lookups search the whole tree under the root.
      id = ViewIds2.loyaltyReferBannerText;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds2.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Each argument is a variable set by one of the lookups above. The root cast throws
      // ClassCastException if the view passed in is not a LinearLayout.
      return new ScreenWithTopBarBinding((LinearLayout) rootView, titleText, constraintLayout, loading, screenFragmentContainer, toolbarContainer, toolbarTopSection, toolbarBottomSection, contentContainer, actionButton, iconImage, primaryText, drawerFragmentContainer, headerTitle, headerSubtitle, topBar, progressLayout, rewardLayout, membershipLayout, partnerOfferContainer, referBanner, label, bottomBar);
    }
    // Reached only through a break. id holds the ID whose lookup returned null.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
