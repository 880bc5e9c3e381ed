/*
 * Holds typed references to every required child of the booking summary layout, plus a nested
 * binding for an included bar, so callers reach each view through a field instead of repeated
 * findViewById calls. inflate builds the tree from the layout resource, can attach it to a parent,
 * and then passes the root to bind. bind can also be called directly on a tree created elsewhere.
 * bind resolves each child by id in a fixed order. It either returns an instance whose view fields
 * are all non-null or throws a NullPointerException naming the first id it could not find. The
 * root of the tree must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import com.mivobex.ui.views.ImageWithTitleBannerView;
import com.mivobex.ui.views.payment.PaymentMethodPickerView;
import com.mivobex.ui.views.phone.PhoneInputWithPrefix;
import com.mivobex.ui.views.summary.BookingSummaryView;

public final class BookingSummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final BookingSummaryView summaryView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  /**
   * This field is a binding object, not a view. Its root is the view found under
   * bookingIncludedBar, and the children of the included layout are reached through this binding's
   * own fields.
   */
  @NonNull
  public final TextPairBinding includedBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headingView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageWithTitleBannerView bannerView;

  @NonNull
  public final RelativeLayout bannerContainer;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final TextView paymentLabelView;

  @NonNull
  public final TextView paymentHintView;

  @NonNull
  public final View paymentDivider;

  @NonNull
  public final PaymentMethodPickerView paymentPicker;

  @NonNull
  public final PhoneInputWithPrefix phoneInput;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final TextView phoneLabelView;

  @NonNull
  public final TextView phoneHintView;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final RelativeLayout detailsLayout;

  @NonNull
  public final TextView detailsTitleView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final View detailsDivider;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView totalLabelView;

  @NonNull
  public final TextView totalValueView;

  @NonNull
  public final TextView totalHintView;

  @NonNull
  public final RelativeLayout totalLayout;

  /**
   * Only the reference is stored. Nothing in this class sets an adapter or a layout manager on
   * this list, so the caller must do that before items appear.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyView;

  /**
   * Private so that instances come only from bind, which has already null-checked each view
   * argument. The parameter order must match the call at the end of bind exactly. Many
   * neighbouring parameters share the type TextView or View, so swapping two of them still
   * compiles but wires the fields to the wrong views.
   */
  private BookingSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull ImageButton backButton, @NonNull BookingSummaryView summaryView,
      @NonNull LinearLayout contentLayout, @NonNull View divider,
      @NonNull TextPairBinding includedBar, @NonNull TextView subtitleView,
      @NonNull RelativeLayout headerLayout, @NonNull TextView headingView,
      @NonNull ImageButton closeButton, @NonNull ImageWithTitleBannerView bannerView,
      @NonNull RelativeLayout bannerContainer, @NonNull TextView priceView,
      @NonNull LinearLayout paymentContainer, @NonNull TextView paymentLabelView,
      @NonNull TextView paymentHintView, @NonNull View paymentDivider,
      @NonNull PaymentMethodPickerView paymentPicker, @NonNull PhoneInputWithPrefix phoneInput,
      @NonNull LinearLayout phoneContainer, @NonNull TextView phoneLabelView,
      @NonNull TextView phoneHintView, @NonNull View phoneDivider,
      @NonNull RelativeLayout detailsLayout, @NonNull TextView detailsTitleView,
      @NonNull LinearLayout detailsContainer, @NonNull View detailsDivider,
      @NonNull ImageView logoView, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout footerLayout, @NonNull TextView totalLabelView,
      @NonNull TextView totalValueView, @NonNull TextView totalHintView,
      @NonNull RelativeLayout totalLayout, @NonNull RecyclerView itemList,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.backButton = backButton;
    this.summaryView = summaryView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.includedBar = includedBar;
    this.subtitleView = subtitleView;
    this.headerLayout = headerLayout;
    this.headingView = headingView;
    this.closeButton = closeButton;
    this.bannerView = bannerView;
    this.bannerContainer = bannerContainer;
    this.priceView = priceView;
    this.paymentContainer = paymentContainer;
    this.paymentLabelView = paymentLabelView;
    this.paymentHintView = paymentHintView;
    this.paymentDivider = paymentDivider;
    this.paymentPicker = paymentPicker;
    this.phoneInput = phoneInput;
    this.phoneContainer = phoneContainer;
    this.phoneLabelView = phoneLabelView;
    this.phoneHintView = phoneHintView;
    this.phoneDivider = phoneDivider;
    this.detailsLayout = detailsLayout;
    this.detailsTitleView = detailsTitleView;
    this.detailsContainer = detailsContainer;
    this.detailsDivider = detailsDivider;
    this.logoView = logoView;
    this.scrollView = scrollView;
    this.footerLayout = footerLayout;
    this.totalLabelView = totalLabelView;
    this.totalValueView = totalValueView;
    this.totalHintView = totalHintView;
    this.totalLayout = totalLayout;
    this.itemList = itemList;
    this.emptyView = emptyView;
  }

  /**
   * Returns the same root that bind received. The caller uses it with setContentView, or adds it
   * to a container itself when inflate was called with attachToParent false.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly. With attachToParent false, parent may be null and the root is returned unattached.
   */
  @NonNull
  public static BookingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but told not to attach, so the root's layout parameters are
    // built for parent's type. The call still returns the inflated root rather than parent, which
    // is the view bind needs.
    View root = inflater.inflate(ResourceIds.bookingSummaryLayout, parent, false);
    // Attaching here has the same effect as letting the inflater attach, while keeping root as the
    // value passed on to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a LinearLayout and whose descendants carry all the ids
   * below. The lookups run in a fixed order, and the first missing id ends the search, so later
   * ids are never checked in that call.
   */
  @NonNull
  public static BookingSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores its id in id before the lookup. If a step breaks out of the block, id
    // still holds the id that failed. Reaching the return inside the block means every lookup
    // succeeded.
    missingId: {
      id = ViewIds2.bookingTitle;
      // findChildViewById returns null when no view with this id exists under rootView. Assigning
      // the result to a TextView local checks its class, so a view with the right id but the wrong
      // class throws ClassCastException here rather than the missing-id exception.
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds2.bookingBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds2.bookingSummaryView;
      BookingSummaryView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = ViewIds2.bookingContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds2.bookingDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds2.bookingIncludedBar;
      // Found as a plain View because only the root of the included layout is needed at this
      // point. Its typed children are resolved by the nested binding on the next step.
      View includedBarView = ViewBindings.findChildViewById(rootView, id);
      if (includedBarView == null) {
        break missingId;
      }
      // TextPairBinding.bind receives includedBarView as its root, so its own lookups start from
      // the included layout and not from this screen's root.
      TextPairBinding includedBar = TextPairBinding.bind(includedBarView);

      id = ViewIds2.bookingSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds2.bookingHeader;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds2.bookingHeading;
      TextView headingView = ViewBindings.findChildViewById(rootView, id);
      if (headingView == null) {
        break missingId;
      }

      id = ViewIds2.bookingCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds2.bookingBanner;
      // Custom view classes are matched the same way as platform widgets. The declared type of the
      // local decides which class the found view must be.
      ImageWithTitleBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = ViewIds2.bookingBannerContainer;
      RelativeLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = ViewIds2.bookingPrice;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = ViewIds2.bookingPaymentContainer;
      LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = ViewIds2.bookingPaymentLabel;
      TextView paymentLabelView = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabelView == null) {
        break missingId;
      }

      id = ViewIds2.bookingPaymentHint;
      TextView paymentHintView = ViewBindings.findChildViewById(rootView, id);
      if (paymentHintView == null) {
        break missingId;
      }

      id = ViewIds2.bookingPaymentDivider;
      View paymentDivider = ViewBindings.findChildViewById(rootView, id);
      if (paymentDivider == null) {
        break missingId;
      }

      id = ViewIds2.bookingPaymentPicker;
      // If the layout places a view of another class under this id, the cast fails here even
      // though the id itself is present.
      PaymentMethodPickerView paymentPicker = ViewBindings.findChildViewById(rootView, id);
      if (paymentPicker == null) {
        break missingId;
      }

      id = ViewIds2.bookingPhoneInput;
      PhoneInputWithPrefix phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds2.bookingPhoneContainer;
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = ViewIds2.bookingPhoneLabel;
      TextView phoneLabelView = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabelView == null) {
        break missingId;
      }

      id = ViewIds2.bookingPhoneHint;
      TextView phoneHintView = ViewBindings.findChildViewById(rootView, id);
      if (phoneHintView == null) {
        break missingId;
      }

      id = ViewIds2.bookingPhoneDivider;
      View phoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (phoneDivider == null) {
        break missingId;
      }

      id = ViewIds2.bookingDetailsLayout;
      RelativeLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds2.bookingDetailsTitle;
      TextView detailsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitleView == null) {
        break missingId;
      }

      id = ViewIds2.bookingDetailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = ViewIds2.bookingDetailsDivider;
      View detailsDivider = ViewBindings.findChildViewById(rootView, id);
      if (detailsDivider == null) {
        break missingId;
      }

      id = ViewIds2.bookingLogo;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = ViewIds2.bookingScrollView;
      // The scroll view is located like any other child. Its children may also be fields of this
      // binding, because findChildViewById searches the whole subtree under rootView.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds2.bookingFooter;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds2.bookingTotalLabel;
      TextView totalLabelView = ViewBindings.findChildViewById(rootView, id);
      if (totalLabelView == null) {
        break missingId;
      }

      id = ViewIds2.bookingTotalValue;
      TextView totalValueView = ViewBindings.findChildViewById(rootView, id);
      if (totalValueView == null) {
        break missingId;
      }

      id = ViewIds2.bookingTotalHint;
      TextView totalHintView = ViewBindings.findChildViewById(rootView, id);
      if (totalHintView == null) {
        break missingId;
      }

      id = ViewIds2.bookingTotalLayout;
      RelativeLayout totalLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalLayout == null) {
        break missingId;
      }

      id = ViewIds2.bookingItemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = ViewIds2.bookingEmpty;
      // This is the last lookup. If it succeeds, every earlier lookup also succeeded, because any
      // earlier null would already have left the block.
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A tree that lacks a child therefore
      // reports the missing id, even when its root is also not a LinearLayout. A tree with every
      // child present but a different root class throws ClassCastException here.
      return new BookingSummaryBinding((LinearLayout) rootView, titleView, backButton, summaryView,
          contentLayout, divider, includedBar, subtitleView, headerLayout, headingView, closeButton,
          bannerView, bannerContainer, priceView, paymentContainer, paymentLabelView,
          paymentHintView, paymentDivider, paymentPicker, phoneInput, phoneContainer,
          phoneLabelView, phoneHintView, phoneDivider, detailsLayout, detailsTitleView,
          detailsContainer, detailsDivider, logoView, scrollView, footerLayout, totalLabelView,
          totalValueView, totalHintView, totalLayout, itemList, emptyView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message is readable. It throws Resources.NotFoundException if
    // the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly bound instance.
    // The message names only the first missing id, so fixing it can reveal the next one on the
    // following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
