/*
 * Wraps a view that must itself be a BannerAction as a view binding: bind rejects null with a
 * NullPointerException, casts the view, and stores it as both root and banner, so the two fields
 * always hold one object and no child lookup takes place.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.renrinex.component_library.molecules.banners.BannerAction;

/**
 * Binding class for a layout resource.
 */
public final class BannerActionBinding implements ViewBinding {
  private final BannerAction root;

  public final BannerAction banner;

  private BannerActionBinding(BannerAction root, BannerAction banner) {
    this.root = root;
    this.banner = banner;
  }

  @Override
  public BannerAction getRoot() {
    return root;
  }

  public static BannerActionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BannerAction banner = (BannerAction) rootView;

    return new BannerActionBinding((BannerAction) rootView, banner);
  }
}
