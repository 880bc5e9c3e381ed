/*
 * Fills one product's detail screen: HTML-rendered text fields, a formatted price, optional
 * shipping and quantity rows, and an image pager with dots. bindProduct must run before scrolling
 * matters, because it builds the scroll listener. That listener shifts the pager and dots by
 * fractions of the content scroll and forwards each scroll to the caller's ScrollListener. The
 * listener is kept in a field so it can be cleared on detach and registered again on attach.
 */
package com.mivobex.ui.views.ecom.details;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.renrinex.base.models.EcomProduct;
import com.renrinex.base.ui.views.BaseCustomView;

import js.ScrollListener;

import app.log.NumberFormatUtils;

import presenter.NullViewPresenter;

import app.ui.binding.PagerBinding2;

public class EcomProductDetailsView extends BaseCustomView<PagerBinding2, NullViewPresenter> {
    /**
     * Null until bindProduct runs; kept so onAttachedToWindow can register the same listener again
     * after onDetachedFromWindow clears it.
     */
    private NestedScrollView.OnScrollChangeListener contentScrollListener;

    public EcomProductDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PagerBinding2 createBinding(LayoutInflater inflater, ViewGroup parent) {
        // Passing true attaches the inflated layout to this view straight away.
        return PagerBinding2.inflate(inflater, parent, true);
    }

    @Override
    protected NullViewPresenter createPresenter() {
        // Returns null because this view has no presenter.
        return null;
    }

    public void bindProduct(EcomProduct product, String currencyId, final ScrollListener scrollListener) {
        // A null field leaves its view's current text untouched rather than clearing it.
        if (product.getName() != null) {
            binding.hintText.setText(Html.fromHtml(product.getName()));
        }

        if (product.getVolume() != null) {
            binding.actionText.setText(Html.fromHtml(product.getVolume()));
        }

        binding.headerText.setText(NumberFormatUtils.formatCurrency(currencyId, product.getPrice(), true));

        if (product.getShortDescription() != null) {
            binding.priceText.setText(Html.fromHtml(product.getShortDescription()));
        }

        if (product.getDescription() != null) {
            binding.titleText.setText(Html.fromHtml(product.getDescription()));
        }

        // The shipping row and separator are only made visible here; for null or empty info they
        // keep the visibility they already had.
        if (product.getShippingInfo() != null && !product.getShippingInfo().isEmpty()) {
            binding.emptyText.setText(product.getShippingInfo());
            binding.emptyText.setVisibility(VISIBLE);
            binding.separator.setVisibility(VISIBLE);
        }

        // For example, a quantity of 3 shows "3"; zero or less hides only footerText, and
        // subtitleText keeps its current visibility.
        if (product.getQuantity() > 0) {
            binding.footerText.setText(String.valueOf(product.getQuantity()));
            binding.footerText.setVisibility(VISIBLE);
            binding.subtitleText.setVisibility(VISIBLE);
        } else {
            binding.footerText.setVisibility(GONE);
        }

        ProductImagePagerAdapter pagerAdapter = new ProductImagePagerAdapter(product.getImages());
        binding.pager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so nearby images are not reloaded
        // while swiping.
        binding.pager.setOffscreenPageLimit(2);
        binding.paginationDots.setViewPager(binding.pager);
        // With zero or one image the dots become INVISIBLE, which keeps their space in the layout;
        // getImages() must be non-null here and in the adapter.
        if (product.getImages().size() < 2) {
            binding.paginationDots.setVisibility(INVISIBLE);
        } else {
            binding.paginationDots.setVisibility(VISIBLE);
        }

        // The lambda captures the caller's scrollListener, so each bindProduct call replaces the
        // earlier callback.
        contentScrollListener = (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        EcomProductDetailsView.this.parallaxScroll(scrollListener, scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
        binding.contentScroll.setOnScrollChangeListener(contentScrollListener);
    }

    // Moves the image pager and its dots slower than the content for a parallax effect.
    private void parallaxScroll(ScrollListener scrollListener, NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (binding != null) {
            // For example, scrollY 100 moves the pager down 50 px and the dots 0.7 × 50 = 35 px,
            // so the dots lag behind the pager.
            binding.pager.setTranslationY(0.5F * scrollY);
            binding.paginationDots.setTranslationY(0.7F * (scrollY * 0.5F));
            scrollListener.onScrolled(oldScrollY, scrollY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the scroll listener again after a detach; skipped until bindProduct runs.
        if (contentScrollListener != null) {
            binding.contentScroll.setOnScrollChangeListener(contentScrollListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The cast picks NestedScrollView's overload, since a bare null would also match
        // View.setOnScrollChangeListener; clearing it stops scroll callbacks while the view is
        // detached.
        binding.contentScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        super.onDetachedFromWindow();
    }
}
