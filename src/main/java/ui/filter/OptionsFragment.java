/*
 * Promo screen that shows a message with the smart-book discount percent from ConfigProvider, plus
 * three controls. The image and the second button only close the screen, and the image also logs a
 * dismiss event. The first button logs a confirm event, closes the screen, and then notifies the
 * host through OptionsListener.onConfirm.
 */
package ui.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.data.ConfigProvider;

import analytics.AnalyticsTracker;
import app.resources3.StringResources;
import app.ui.BaseScreenFragment;
import app.ui.binding.FrameImageButtonsBinding;
import presenter.NullViewPresenter;

public class OptionsFragment extends BaseScreenFragment<FrameImageButtonsBinding, OptionsListener, NullViewPresenter> {


    @Override
    protected int getScreenNameRes() {
        // Returns 0 rather than a string resource id for the screen name.
        return 0;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected FrameImageButtonsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FrameImageButtonsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The percent is boxed into an Integer to fill the format argument of the promo message
        // string.
        binding.title.setText(getString(StringResources.smartBookPromoMessage,
                Integer.valueOf(ConfigProvider.getInstance().getSmartBookPromoPercentAmount())));

        binding.image.setOnClickListener(this::onDismissClicked);
        binding.secondButton.setOnClickListener(this::onCancelClicked);
        binding.firstButton.setOnClickListener(this::onConfirmClicked);

    }

    private void onDismissClicked(View v) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.smartBookPromoDismissEvent);
        dismiss();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onConfirmClicked(View v) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.smartBookPromoConfirmEvent);
        dismiss();
        // The host is notified only after dismiss, so the listener runs once the screen has
        // started closing.
        host.onConfirm();
    }
}
