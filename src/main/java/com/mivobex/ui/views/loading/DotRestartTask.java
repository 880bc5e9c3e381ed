/*
 * Timer task that DotAnimatorListener schedules after a dot animation ends; it hops to the main
 * thread, shrinks the dot to zero scale, turns it 20 degrees further and replays the animation to
 * the saved rotation and scale, which schedules the next restart.
 */
package com.mivobex.ui.views.loading;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Used to restart the dot animation, after a set interval of time
 */
class DotRestartTask extends TimerTask {

    final DotAnimatorListener animatorListener;

    DotRestartTask(final DotAnimatorListener listener) {
        animatorListener = listener;
    }

    @Override
    public void run() {
        // Timer tasks run on the timer's own thread, so the view changes are posted to the main
        // looper.
        Handler handler = new Handler(Looper.getMainLooper());
        final int rotation = animatorListener.rotation;
        final float scale = animatorListener.scale;

        handler.post(() -> spin(rotation, scale));
    }

    private void spin(final int rotation, final float scale) {
        animatorListener.dotView.setScaleX(0);
        animatorListener.dotView.setScaleY(0);
        animatorListener.dotView.setRotation(animatorListener.dotView.getRotation() + 20);
        animatorListener.dotView.animateDot(rotation, scale, 0);
    }
}
