package app.recyclerview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.Fade
import androidx.transition.TransitionManager

/**
 * Pulses the view (scale up and back, repeated) after [delayMillis]; the caller keeps the set to
 * end it.
 */
fun View.startPulseAnimation(delayMillis: Long): AnimatorSet {
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.4f, 1f)
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.4f, 1f)
    listOf(scaleX, scaleY).forEach { it.repeatCount = ValueAnimator.INFINITE }
    return AnimatorSet().apply {
        playTogether(scaleX, scaleY)
        duration = 600
        startDelay = delayMillis
        start()
    }
}

/**
 * Fades the view out and removes it from the layout of [container].
 */
fun View.fadeOutAndHide(container: ViewGroup) {
    TransitionManager.beginDelayedTransition(container, Fade(Fade.OUT))
    visibility = View.GONE
}
