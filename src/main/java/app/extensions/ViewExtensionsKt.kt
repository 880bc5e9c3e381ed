@file:JvmName("ViewExtensionsKt")

package app.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.resources.ColorResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Convenience function for setting a view's visibility depending on a boolean condition
 *
 * @param visible View will fade in, otherwise it fades away
 */
fun View.setVisibleOrFade(visible: Boolean) {
    if(visible) this.fadeIn() else this.fadeOut()
}

/**
 * Loop through all the child views of a ViewGroup and invoke a block of code in the designated the
 * callback lambda.
 *
 * @param exemptedChildren List<Int> of resource ids to exclude
 * @param function the action to invoke on each remaining child view
 */
inline fun ViewGroup.forEachChildExcept(exemptedChildren: List<Int>, function: (View) -> Unit) {
    // Children are matched by view id, so children with no id are kept unless View.NO_ID is
    // listed.
    this.children
        .filter { it.id !in exemptedChildren }
        .forEach(function)
}

/**
 * Extension for loading remote images
 *
 * @param isAvatar If this image is an avatar it should be transformed into a circle
 * @param url the link to where the image is located on the server
 */
fun ImageView.loadImage(isAvatar: Boolean, url: String) {
    // Clears the previous image so a reused view shows nothing while Glide loads.
    setImageResource(0)

    setColorFilter(
        PorterDuffColorFilter(
            ContextCompat.getColor(context, ColorResources.imageTint),
            PorterDuff.Mode.MULTIPLY
        )
    )
    if (isAvatar) {
        Glide.with(context)
            .load(url)
            .circleCrop()
            .into(this)

    } else {
        Glide.with(context)
            .load(url)
            .into(this)
        setImageTintMode(PorterDuff.Mode.MULTIPLY)
        setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, ColorResources.imageTint)))
    }
}

/**
 * Utility method to retrieve pixel value from a density independent pixel value
 * @receiver View
 *
 * @param dp the density independent pixel value to convert to pixels
 * @return the number of pixels
 */
fun View.dpToPx(dp: Float): Int {
    val density = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 2.625 is 7.875,
    // which becomes 8.
    return (dp * density + 0.5f).toInt()
}

/**
 * Fades a view in. Only animates if it's not on screen at the moment.
 */
fun View.fadeIn() {
    // A fade-out still running is ended first, so its end listener hides the view now, not later.
    clearAnimation()
    // A view that is already visible is left alone, so its alpha is not reset to 0.
    if(visibility == View.VISIBLE) return

    // Alpha goes to 0 before the view is shown, so it does not appear at full opacity first.
    alpha = 0f
    visibility = View.VISIBLE
    // setListener(null) drops any listener left on this view's shared animator.
    animate()
        .alpha(1f)
        .setListener(null)
        .setDuration(300)
        .start()
}

/**
 * Fades a view out.
 */
fun View.fadeOut(
    duration: Long = 300L
) {
    // Only visible views fade out; INVISIBLE and GONE views stay as they are.
    if (visibility != View.VISIBLE) return

    // A view animation changes only how the view is drawn, so the view is set to GONE when the
    // animation ends.
    val fadeAnimation = AlphaAnimation(1f, 0f).apply {
        this.duration = duration
        setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    visibility = View.GONE
                }
            }
        )
    }

    this.startAnimation(fadeAnimation)
}

/**
 * Convenience function to retrieve the light or night mode version of a particular color
 *
 * @param context Context
 * @return the color integer value
 */
fun getColor(
    @ColorRes colorRes: Int,
    context: Context
): Int = ContextCompat.getColor(context, colorRes)

fun getColorStateList(
    @ColorRes colorRes: Int,
    context: Context
): ColorStateList? = ContextCompat.getColorStateList(context, colorRes)

/**
 * Hides the keyboard if it's on screen
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * Loads an image from a URL into a Glide view. Applies a drawable placeholder while
 * loading, and another drawable in case of failure.
 *
 * @receiver ImageView
 * @param imageUrl the Url to the image to load
 * @param placeHolderImage the drawable image resource to display while loading
 * @param errorImage the drawable image to display on error
 */
    fun ImageView.loadImageWithPlaceholder(
        imageUrl: String?,
        placeHolderImage: Drawable? = null,
        errorImage: Drawable? = null
    ) {
    Glide
        .with(this.context)
        .load(imageUrl)
        .placeholder(placeHolderImage)
        .error(errorImage)
        .into(this)

    }

/**
 * Loads an image from a URL into a Glide view with custom transformations
 *
 * @param imageUrl the URL to the image
 * @param transformations array of transformations to apply to the image
 * @param onLoadCompleted lambda to return a resource when loaded
 */
fun ImageView.loadImageTransformed(
    imageUrl: String?,
    vararg transformations: Transformation<Bitmap>,
    onLoadCompleted: (Drawable) -> Unit
) {
    // The loaded drawable goes only to onLoadCompleted; nothing is set on this ImageView.
    Glide
        .with(this.context)
        .load(imageUrl)
        .apply(if (transformations.isEmpty()) RequestOptions() else bitmapTransform(MultiTransformation(transformations.toList())))
        .into(object : CustomTarget<Drawable>() {

            // No reference to the drawable is kept here, so nothing has to be released when Glide
            // clears the load.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                onLoadCompleted(resource)
            }

        })
}

/**
 * Set a click action for a full view tree.
 * The same click action is set on the view group and on all of its descendants.
 *
 * @param function lambda to perform when a click occurs
 */
fun ViewGroup.setOnClickListenerRecursive(function: (View) -> Unit) {
    // The lambda gets the view that was actually clicked, which may be a descendant rather than
    // this group.
    this.setOnClickListener { function(it) }
    this.children.forEach { child ->
        child.setOnClickListener { function(it) }
        if (child is ViewGroup) {
            // A nested group gets its listener set twice, once here and once by the recursive
            // call, with the same action.
            child.setOnClickListenerRecursive(function)
        }
    }
}

/**
 * Show or hide keyboard
 */
fun View.showKeyboard() {
    // Focus is requested first so input goes to this view.
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

/**
 * Sets a view's visibility to VISIBLE
 */
fun View.setVisible() {
    this.visibility = View.VISIBLE
}

/**
 * Sets a view's visibility to GONE
 */
fun View.setGone() {
    this.visibility = View.GONE
}
