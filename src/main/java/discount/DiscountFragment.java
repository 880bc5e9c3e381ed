/*
 * Shows a discount offer as a frameless dialog. newInstance packs the amount and expiry date into
 * arguments, and onViewCreated reads them back for showDiscount, which fills the header and
 * staggers slide-in animations. Tapping the action button runs revealCards, which fades everything
 * out and dismisses the dialog from a timer. The screen has no presenter.
 */
package discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.resources3.DimenIds;
import app.resources3.StringIds2;
import app.resources3.StringResources;

import app.ui.BaseScreenFragment;

import app.ui.binding.GuidelineGridBinding;

import presenter.NullViewPresenter;

public class DiscountFragment extends BaseScreenFragment<GuidelineGridBinding, Void, NullViewPresenter> {

    // region Helper methods

    private void animateSlideIn(View child, float offset, int delay, int duration) {
        // The view starts shifted down by offset and fully transparent. translationYBy(-offset)
        // then moves it back by the same amount, so it settles at translation zero: an offset of
        // 30 px ends at 0.
        child.setTranslationY(offset);
        child.setAlpha(0);
        child.animate()
                .alpha(1)
                .translationYBy(-offset)
                .setStartDelay(delay)
                .setDuration(duration)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

    private void animateFadeOut(View child) {
        // Each view drifts up by three times the fade-out dimension while fading. Math.random()
        // gives each view its own start delay, from 0 to just under 150 ms, so the views leave
        // unevenly.
        final int offset = getResources().getDimensionPixelOffset(DimenIds.fadeOutOffset) * 3;

        child.animate()
                .alpha(0)
                .translationYBy(-offset)
                .setInterpolator(new AccelerateInterpolator())
                .setStartDelay((long)(Math.random() * 150))
                .setDuration(300)
                .start();
    }

    // endregion

    // region Event handlers

    private void revealCards(View view) {
        animateFadeOut(binding.bottomLeftImage);
        animateFadeOut(binding.bottomRightImage);
        animateFadeOut(binding.centerImage);
        animateFadeOut(binding.cornerImage);
        animateFadeOut(binding.topLeftImage);
        animateFadeOut(binding.topRightImage);
        animateFadeOut(binding.footerText);
        animateFadeOut(binding.headerText);

        binding.actionButton.animate()
                .alpha(0)
                .setStartDelay(0)
                .setDuration(300)
                .start();

        DelayedRunTask task = new DelayedRunTask(this);

        // The Timer runs the dismissal on its own background thread 350 ms later. Cancelling it in
        // finally ends that thread even if the dismissal throws.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    t.cancel();
                }
            }
        }, 350L);
    }

    // endregion

    // region Init

    public static DiscountFragment newInstance(int discountAmount, Date expiryDate) {
        DiscountFragment fragment = new DiscountFragment();

        Bundle extras = new Bundle();
        extras.putInt("argument_discount_amount", discountAmount);
        // A Bundle has no Date entry, so the expiry is stored as epoch milliseconds under this key
        // and rebuilt in onViewCreated.
        extras.putLong("argument_discount_expiry_date", expiryDate.getTime());

        fragment.setArguments(extras);

        return fragment;
    }

    // endregion

    // region class overrides

    @Override
    protected int getScreenNameRes() {
        return StringResources.discountScreen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is created, which is why it sits
        // in onCreate.
        setStyle(STYLE_NO_FRAME, StringIds2.discountDialogStyle);
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected GuidelineGridBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return GuidelineGridBinding.inflateView(inflater, container, false);
    }

    private void showDiscount(int discountAmount, Date expiryDate) {
        // Integer division of the remaining milliseconds by 86,400,000 truncates to whole days. An
        // expiry 36 hours away gives 129,600,000 / 86,400,000 = 1, and an expiry already past
        // gives zero or a negative count.
        long days = (expiryDate.getTime() - new Date().getTime()) / (24 * 60 * 60 * 1000);

        binding.headerText.setText(getString(StringResources.discountMessage, discountAmount, days));

        final int offset = getResources().getDimensionPixelOffset(DimenIds.slideInOffset);

        // The images start 200–400 ms in and travel three or four offsets. The texts and the
        // button wait 600 ms, so they arrive after the images have begun.
        animateSlideIn(binding.bottomLeftImage, offset * 3, 200, 1000);
        animateSlideIn(binding.bottomRightImage, offset * 4, 400, 1300);
        animateSlideIn(binding.centerImage, offset * 3, 200, 1200);
        animateSlideIn(binding.cornerImage, offset * 4, 350, 1200);
        animateSlideIn(binding.topLeftImage, offset * 3, 200, 1400);
        animateSlideIn(binding.topRightImage, offset * 3, 400, 1400);
        animateSlideIn(binding.footerText, offset * 0.75f, 600, 600);
        animateSlideIn(binding.headerText, offset, 600, 500);

        binding.actionButton.setAlpha(0);
        binding.actionButton.animate()
                .alpha(1)
                .setStartDelay(600)
                .setDuration(600)
                .start();

        binding.actionButton.setOnClickListener(this::revealCards);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle extras = getArguments();

        // getArguments() holds both keys only when the fragment was built through newInstance.
        showDiscount(
                extras.getInt("argument_discount_amount"),
                new Date(extras.getLong("argument_discount_expiry_date"))
        );
    }

    // endregion

}
