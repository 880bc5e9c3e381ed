package com.mivobex.ui.views.loading;

import android.animation.Animator;

import java.util.Timer;

/**
 * Animation listener used when showing the loading dot
 */
class DotAnimatorListener implements Animator.AnimatorListener {

    final LoadingDotView dotView;
    final int rotation;
    final float scale;

    DotAnimatorListener(final LoadingDotView dotView, final int rotation, final float scale) {
        this.dotView = dotView;
        this.rotation = rotation;
        this.scale = scale;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The previous timer is cancelled, so each dot has at most one pending restart.
        if (dotView.timer != null) {
            dotView.timer.cancel();
        }

        // A dot that is no longer attached to a window schedules no further restart.
        if (dotView.getWindowToken() == null) {
            dotView.timer = null;
            return;
        }

        dotView.timer = new Timer();
        // The next spin starts 3000 ms after each animation ends, so one cycle takes about 350 +
        // 3000 ms.
        dotView.timer.schedule(new DotRestartTask(this), 3000);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
