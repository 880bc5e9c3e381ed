/*
 * Feeds a ViewPager with one fit-centre ImageView per product image, loading each image's src when
 * its page is created. Pages are added to and removed from the container directly, and the
 * ImageView itself is returned as the page key.
 */
package com.mivobex.ui.views.ecom.details;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.renrinex.base.models.EcomProduct;

import app.log.ViewUtils;

import java.util.List;

class ProductImagePagerAdapter extends PagerAdapter {
    /**
     * Raw list; instantiateItem casts each element to EcomProduct.EcomProductImage.
     */
    private final List images;

    ProductImagePagerAdapter(List images) {
        this.images = images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ViewUtils.loadTintedImage(container.getContext(), imageView, ((EcomProduct.EcomProductImage) images.get(position)).getSrc(), false);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    @Override
    public int getCount() {
        return images.size();
    }
}
