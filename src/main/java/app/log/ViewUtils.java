package app.log;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.snackbar.Snackbar;

import app.attributes.PrimaryResourceIds;
import app.attributes.TertiaryResourceIds;
import app.resources.DimenResources;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.R;

/**
 * Util class for common view operations
 */
public abstract class ViewUtils {

    /**
     * Apply a simple pulse fade in-out animation to any view given, typically when is loading
     *
     * @param view View to start the animation on
     */
    public static void startPulseAnimation(View view) {
        if (view != null) {
            // Fades in over one second and back out on reverse, so a full pulse takes two seconds.
            // It repeats until the view's animation is cleared or replaced.
            Animation pulseAnimation = new AlphaAnimation(0.0f, 1.0f);
            pulseAnimation.setDuration(1000);
            pulseAnimation.setRepeatMode(Animation.REVERSE);
            pulseAnimation.setRepeatCount(Animation.INFINITE);

            view.startAnimation(pulseAnimation);
        }
    }

    /**
     * Simple animation that fades the view out. There is a listener just to know when is the end
     * of the fade out, so visibility can be set to GONE
     *
     * @param view    Target view
     * @param listener Listener to be notified when the animation ends
     */
    public static void fadeOutWithListener(final View view, Animation.AnimationListener listener) {
        // Only a VISIBLE view is animated. Otherwise the listener is never called, so
        // fadeOutAndHide leaves an INVISIBLE view as it is.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            Animation fadeOutAnimator = new AlphaAnimation(1f, 0f);
            fadeOutAnimator.setDuration(300);
            fadeOutAnimator.setAnimationListener(listener);
            view.startAnimation(fadeOutAnimator);
        }
    }

    /**
     * Simple animation that fades out and then hides the view
     * @param view The view to modify and hide
     */
    public static void fadeOutAndHide(final View view) {
        fadeOutWithListener(view, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An AlphaAnimation changes only how the view is drawn. Without setting GONE here,
                // the view would be drawn at full opacity again once the animation ends.
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Simple animation that fades the view in
     * @param view Target view
     */
    public static void fadeIn(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            // Alpha is set to 0 before the view becomes visible, so it never draws a frame at full
            // opacity.
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            // The view's ViewPropertyAnimator is shared across calls; clearing the listener stops
            // one left by an earlier animate() call from firing when this fade ends.
            view.animate()
                    .alpha(1f)
                    .setListener(null)
                    .setDuration(300)
                    .start();
        }
    }

    /**
     * The text is always set; the fade runs only when the view was not already visible.
     */
    public static void setTextWithFadeIn(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
            ViewUtils.fadeIn(textView);
        }
    }

    /**
     * Retrieves the systems navigation bar height in pixels
     * @param activity Activity to retrieve the navigation bar height
     * @return The navigation bar height in pixels
     */
    public static int getNavigationBarHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The same metrics object is filled twice, so the usable height must be read before
        // getRealMetrics overwrites it. Example: a real height of 2340 minus a usable height of
        // 2214 gives 126 pixels. Equal heights, such as when the bar sits at the side, give 0.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Hides the keyboard
     * @param context Context to retrieve the input method manager
     * @param view View whose window token is used to hide the keyboard
     * @see InputMethodManager
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard after requesting focus on the given view
     * @param context Context to retrieve the input method manager
     * @param view View that will trigger the keyboard
     * @see InputMethodManager
     */
    public static void showKeyboard(Context context, View view) {
        // Focus is requested first so the keyboard attaches to this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static Snackbar showSnackbar(View parentView, String message, MessageType type) {
        // Returns null for a null view or message, so callers must check the result before using
        // it.
        if (parentView == null || message == null) {
            return null;
        }

        // 3000 milliseconds replaces the LENGTH_LONG set in createSnackbar.
        Snackbar snackbar = ViewUtils.createSnackbar(parentView, message, type)
                .setDuration(3000);

        snackbar.show();

        return snackbar;
    }

    public static Snackbar showSnackbarWithAction(View parentView, String message, MessageType type, String actionText, View.OnClickListener actionCallback) {
        if (parentView == null || message == null) {
            return null;
        }

        // Stays until the action is tapped, the snackbar is swiped away, or it is dismissed in
        // code.
        Snackbar snackbar = ViewUtils.createSnackbar(parentView, message, type).setDuration(Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(actionText, actionCallback);

        // The action view is styled after setAction, which is the call that makes it visible.
        TextView actionTextView = snackbar.getView().findViewById(R.id.snackbar_action);
        TextViewCompat.setTextAppearance(actionTextView, TertiaryResourceIds.actionTextStyle);

        snackbar.setActionTextColor(ContextCompat.getColor(parentView.getContext(), PrimaryResourceIds.actionTextColor));

        snackbar.show();

        return snackbar;
    }

    public enum MessageType {
        ERROR(PrimaryResourceIds.errorColor),
        SUCCESS(PrimaryResourceIds.successColor),
        INFO(PrimaryResourceIds.infoColor);

        private final int colorRes;

        /**
         * Holds a colour resource id, not a colour value; createSnackbar resolves it through
         * ContextCompat.getColor.
         */
        MessageType(@ColorRes int colorRes) {
            this.colorRes = colorRes;
        }
    }

    private static Snackbar createSnackbar(View parentView, String message, MessageType type) {
        Snackbar snackbar = Snackbar.make(parentView, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();

        // The colour is resolved from the snackbar's own context, so theme variants of the
        // resource apply.
        PaintDrawable background = new PaintDrawable(ContextCompat.getColor(snackbarView.getContext(), type.colorRes));
        background.setCornerRadius(snackbarView.getResources().getDimension(DimenResources.snackbarCornerRadius));
        snackbarView.setBackground(background);

        // The same dimension serves as the corner radius (as a float) and as the padding (rounded
        // to whole pixels).
        int padding = snackbarView.getResources().getDimensionPixelSize(DimenResources.snackbarCornerRadius);
        snackbarView.setPadding(padding, padding, padding, padding);

        TextView snackbarMsgTv = snackbarView.findViewById(R.id.snackbar_text);
        TextViewCompat.setTextAppearance(snackbarMsgTv, TertiaryResourceIds.messageTextStyle);
        snackbarMsgTv.setTextColor(ContextCompat.getColor(parentView.getContext(), PrimaryResourceIds.snackbarTextColor));

        return snackbar;
    }

    public static void loadImage(Context context, String uri, ImageView imageView, boolean fullScreen) {
        RequestBuilder<Drawable> request = Glide.with(context)
                .load(uri);

        // The cross-fade transition applies only to full-screen loads.
        if (fullScreen) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }

        request.into(imageView);
    }

    public static void loadImageForView(View referenceView, String uri, ImageView targetImageView) {
        loadImage(referenceView.getContext(), uri, targetImageView, false);
    }

    public static void loadImageFromView(View referenceView, String uri, ImageView imageView, boolean fullScreen) {
        loadImage(referenceView.getContext(), uri, imageView, fullScreen);
    }

    public static void loadTintedImage(Context context, ImageView imageView, String url, boolean fullscreen) {
        // Clears any earlier image so the old picture does not show tinted while the new one
        // loads.
        imageView.setImageResource(0);
        // The colour filter applies in both branches. The non-fullscreen branch also sets an image
        // tint list with the same colour and mode.
        imageView.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, PrimaryResourceIds.imageTintColor), PorterDuff.Mode.MULTIPLY));

        if (fullscreen) {
            Glide.with(context)
                    .load(url)
                    .centerInside()
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .into(imageView);

            imageView.setImageTintMode(PorterDuff.Mode.MULTIPLY);
            imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, PrimaryResourceIds.imageTintColor)));
        }
    }

    /**
     * Changes the system bars color
     * @param color Color of the status bar, and of the navigation bar from Android O on
     * @param backColor Color of the navigation bar below Android O
     * @param icons True for light (as black) icons or false for dark (as white) icons
     */
    public static void setSystemBarColors(Activity activity, @ColorInt int color, @ColorInt int backColor, boolean icons) {
        // Below API 23 nothing changes. Light status bar icons exist from API 23 and light
        // navigation bar icons from API 26, which is why the navigation bar takes backColor below
        // O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();

            window.setStatusBarColor(color);

            View view = window.getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setNavigationBarColor(color);

                if (icons) {
                    // Setting this value replaces every other system UI flag on the decor view,
                    // not only the light icon flags.
                    view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                } else {
                    view.setSystemUiVisibility(0);
                }
            } else {
                window.setNavigationBarColor(backColor);

                if (icons) {
                    view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    view.setSystemUiVisibility(0);
                }
            }
        }
    }
}
