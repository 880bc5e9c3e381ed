/*
 * Interactive five-star rating input built from five image views. Each star's click handler sets
 * the rating to that star's position while the view is enabled. setRating goes through
 * updateStars, which stores the rating, redraws filled and empty stars and notifies the listener.
 * The constructor calls updateStars with notification off, so the initial zero rating reports
 * nothing.
 */
package com.mivobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrinex.base.ui.views.BaseCustomView;

import presenter.NullViewPresenter;

import app.resources3.DrawableIds;

import app.ui.binding.FiveImagesBinding;

public class StarRatingView extends BaseCustomView<FiveImagesBinding, NullViewPresenter> {

    /**
     * Star views from left to right. Entry i is star i + 1, so updateStars fills the first n
     * entries for rating n.
     */
    private final ImageView[] stars;
    private int rating;

    private RatingListener listener;

    public StarRatingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        stars = new ImageView[] {

                binding.iconImage1,
                binding.iconImage2,
                binding.iconImage3,
                binding.iconImage4,
                binding.iconImage5,

        };

        updateStars(0, false);

        binding.iconImage1.setOnClickListener(this::onFirstStarClicked);
        binding.iconImage2.setOnClickListener(this::onSecondStarClicked);
        binding.iconImage3.setOnClickListener(this::onThirdStarClicked);
        binding.iconImage4.setOnClickListener(this::onFourthStarClicked);
        binding.iconImage5.setOnClickListener(this::onFifthStarClicked);
    }

    /**
     * Clicks are ignored while the view is disabled; the same check guards all five handlers.
     */
    private void onFirstStarClicked(final View v) {

        if (isEnabled()) {

            setRating(1);
        }
    }

    private void onSecondStarClicked(final View v) {

        if (isEnabled()) {

            setRating(2);
        }
    }

    private void onThirdStarClicked(final View v) {

        if (isEnabled()) {

            setRating(3);
        }
    }

    private void onFourthStarClicked(final View v) {

        if (isEnabled()) {

            setRating(4);
        }
    }

    private void onFifthStarClicked(final View v) {

        if (isEnabled()) {

            setRating(5);
        }
    }

    /**
     * index is both the new rating and the count of filled stars. For 3, stars 0 to 2 get the
     * filled image at full opacity, and stars 3 and 4 get the empty image at 60 percent. A value
     * outside 0 to 5 indexes past the array and throws.
     */
    private void updateStars(final int index, final boolean informRatingChanged) {

        rating = index;

        for (int i = 0; i < index; ++i) {

            stars[i].setImageResource(DrawableIds.starFilled);
            stars[i].setAlpha(1.0f);
        }

        for (int i = index; i < stars.length; ++i) {

            stars[i].setImageResource(DrawableIds.starEmpty);
            stars[i].setAlpha(0.6f);
        }

        // Called whenever informRatingChanged is set, even when the new rating equals the old one.
        if (listener != null && informRatingChanged) {

            listener.onRatingChanged(index);
        }
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected FiveImagesBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FiveImagesBinding.inflate(inflater, container, true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Disabling removes each star's background; enabling again does not restore it.
        if (!enabled) {

            binding.iconImage1.setBackground(null);
            binding.iconImage2.setBackground(null);
            binding.iconImage3.setBackground(null);
            binding.iconImage4.setBackground(null);
            binding.iconImage5.setBackground(null);
        }
    }

    /**
     * Always notifies the listener, unlike the constructor's initial update.
     */
    public void setRating(final int rating) {

        updateStars(rating, true);
    }

    public int getRating() {
        return rating;
    }

    public void setListener(RatingListener listener) {
        this.listener = listener;
    }

    public interface RatingListener {

        void onRatingChanged(final int rating);
    }
}
