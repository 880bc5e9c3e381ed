package com.mivobex.ui.views.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.binding.ImagePairBinding;

import com.renrinex.base.ui.views.BaseCustomView;

import java.util.Timer;

import presenter.NullViewPresenter;

import app.resources3.AttrIds;

/**
 * View with a single dot which animates as it rotates on the screen, used by the loading view
 */
public class LoadingDotView extends BaseCustomView<ImagePairBinding, NullViewPresenter> {

    /**
     * Shared with DotAnimatorListener, which replaces it after each animation. Null when no
     * restart is pending.
     */
    Timer timer;

    public LoadingDotView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling on detach stops further restarts being scheduled.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected ImagePairBinding createBinding(LayoutInflater inflater,
                                             ViewGroup container) {
        return ImagePairBinding.inflate(inflater, container, true);
    }

    /**
     * Tint the dot image
     *
     * @param color  The color tint
     * @param offset Animation start offset
     */
    public void tint(final int color, final long offset) {
        // The whole dot fades in after the given offset.
        Animation alphaIn = AnimationUtils.loadAnimation(getContext(), AttrIds.dot_alpha_in);
        alphaIn.setStartOffset(offset);
        startAnimation(alphaIn);

        // Both images get the same tint; only the second also gets the fade-out.
        binding.firstImage.setColorFilter(color);
        binding.secondImage.setColorFilter(color);

        Animation alphaOut = AnimationUtils.loadAnimation(getContext(), AttrIds.dot_alpha_out);
        alphaOut.setStartOffset(offset);
        binding.secondImage.setAnimation(alphaOut);
    }

    /**
     * Shows the animated dot, using the passed data
     *
     * @param drawableId The image drawable resource to use
     * @param rotation   Rotation on the screen pivot
     * @param scale      Scale
     * @param offset     Animation start offset
     */
    public void showDot(final int drawableId,
                        final int rotation,
                        final float scale,
                        final long offset) {

        // The first image is hidden. The dot starts at scale 0 and 10 degrees short of its target,
        // so it grows while turning forward; e.g. a rotation of 14 starts at 4.
        binding.secondImage.setImageResource(drawableId);
        binding.firstImage.setVisibility(GONE);
        setScaleX(0);
        setScaleY(0);
        setRotation(rotation - 10);

        animateDot(rotation, scale, offset);
    }

    /**
     * Animate the dot, with the given parameters
     */
    final void animateDot(final int rotation,
                          final float scale,
                          final long startDelay) {

        // Runs for 350 ms from the current scale and rotation. The listener schedules the next
        // restart when it ends.
        animate()
                .scaleX(scale)
                .scaleY(scale)
                .rotation(rotation)
                .setDuration(350)
                .setStartDelay(startDelay)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new DotAnimatorListener(this, rotation, scale))
                .start();
    }
}
