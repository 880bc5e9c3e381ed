/*
 * Sets up the screen shown while therapists load. One flag picks the background, overlay and text
 * colours, and a static map image for the given coordinates is loaded into the logo view. Five
 * LoadingDotView children are then animated. When EasterUtils says the current date is before
 * Easter, each dot gets a themed drawable and starts a scale and rotate animation that keeps
 * restarting itself. Otherwise each dot is only tinted with fade animations.
 */
package com.mivobex.ui.views.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.ui.binding.LoadingDotsBinding;

import com.renrinex.base.models.Location;
import com.renrinex.base.ui.views.BaseCustomView;

import app.log.ViewUtils;

import app.fragment.ext.EasterUtils;

import java.util.Date;

import presenter.NullViewPresenter;

import app.resources3.ColorIds;
import app.resources3.DrawableIds;

/**
 * View which shows loading dot animations while loading therapists
 */
public class TherapistsLoadingView extends BaseCustomView<LoadingDotsBinding, NullViewPresenter> {

    public TherapistsLoadingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected LoadingDotsBinding createBinding(LayoutInflater inflater,
                                               ViewGroup container) {
        return LoadingDotsBinding.inflate(inflater, container, true);
    }

    /**
     * Update the loading dots, which are animated
     *
     * @param latitude    The latitude to use in the static map image
     * @param longitude   The longitude to use in the static map image
     * @param mapItFuther Selects the alternate colour scheme
     */
    public void updateLoadingState(final double latitude,
                                   final double longitude,
                                   final boolean mapItFuther) {

        // The flag swaps all three resources together: true gives alt_background, map_overlay_alt
        // and text in the primary_background colour.
        binding.contentLayout.setBackgroundResource(mapItFuther ? ColorIds.alt_background :
                ColorIds.primary_background);
        binding.overlay.setBackgroundResource(mapItFuther ? DrawableIds.map_overlay_alt :
                DrawableIds.map_overlay);
        binding.loadingText.setTextColor(ContextCompat.getColor(getContext(),
                mapItFuther ? ColorIds.primary_background : ColorIds.loading_text));

        ViewUtils.loadImageFromView(this,
                Location.getStaticMapUrlForTherapistsLoading("YOUR_MAPS_API_KEY", latitude, longitude, mapItFuther),
                binding.logo,
                true);

        // The date is read on every call, so the branch follows the device clock at that moment.
        if (EasterUtils.isBeforeEaster(new Date())) {
            // Dots start in the order three, one, four, two, five, with offsets of 0 to 2000 ms in
            // 500 ms steps; dotThree begins at rotation 0 (10 minus 10) and scale 0, then grows to
            // 0.8 while turning to 10 degrees.
            binding.dotThree.showDot(DrawableIds.themed_dot_three, 10, 0.8f, 0);
            binding.dotOne.showDot(DrawableIds.themed_dot_one, 14, 0.7f, 500);
            binding.dotFour.showDot(DrawableIds.themed_dot_four, -15, 0.6f, 1000);
            binding.dotTwo.showDot(DrawableIds.themed_dot_two, -10, 0.55f, 1500);
            binding.dotFive.showDot(DrawableIds.themed_dot_five, 2, 0.55f, 2000);
        } else {
            // Only dotOne and dotFour depend on the flag; with offsets 0, 500, 1200, 300 and 700
            // ms the fades begin in the order one, four, two, five, three.
            binding.dotOne.tint(ContextCompat.getColor(getContext(),
                    mapItFuther ? ColorIds.primary_background : ColorIds.alt_background), 0);
            binding.dotTwo.tint(ContextCompat.getColor(getContext(), ColorIds.dot_two), 500);
            binding.dotThree.tint(ContextCompat.getColor(getContext(), ColorIds.dot_three), 1200);
            binding.dotFour.tint(ContextCompat.getColor(getContext(),
                    mapItFuther ? ColorIds.dot_four_alt : ColorIds.dot_four), 300);
            binding.dotFive.tint(ContextCompat.getColor(getContext(), ColorIds.dot_five), 700);
        }
    }
}
