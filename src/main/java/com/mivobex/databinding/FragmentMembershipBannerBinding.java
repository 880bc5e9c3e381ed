/*
 * Holds the BannerAction of the membership banner layout inside a FrameLayout root. inflate
 * creates the layout and hands its root to bind, which has only one view to find, so it checks
 * that view directly instead of using a labelled block.
 */
package com.mivobex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mivobex.R;
import com.renrinex.component_library.molecules.banners.BannerAction;

/**
 * View binding of layout fragment_membership_banner: the banner its screen reads.
 */
public final class FragmentMembershipBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BannerAction banner;

  private FragmentMembershipBannerBinding(@NonNull FrameLayout rootView, @NonNull BannerAction banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembershipBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it by hand
    // after inflating.
    View root = inflater.inflate(R.layout.fragment_membership_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipBannerBinding bind(@NonNull View rootView) {
    // If no child with R.id.banner is found, the lookup returns null and bind throws a
    // NullPointerException carrying the resource name of that id.
    int id = R.id.banner;
    BannerAction banner = ViewBindings.findChildViewById(rootView, id);
    if (banner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentMembershipBannerBinding((FrameLayout) rootView, banner);
  }
}
