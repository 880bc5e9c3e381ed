/*
 * Support screen with three tap targets. The image records a help event and closes, and the button
 * closes and asks the host for support. The text view opens a BottomActionsFragment over this
 * screen, which receives its action callbacks as an AppointmentActionListener. The host is the
 * SupportListener type parameter of the base screen.
 */
package discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.appointment.AppointmentActionListener;
import app.appointment.BottomActionsFragment;

import analytics.AnalyticsTracker;

import app.resources3.StringResources;

import app.ui.BaseScreenFragment;

import app.ui.binding.FrameImageBinding;

import navigation.Navigator;

import presenter.NullViewPresenter;

public class SupportFragment extends BaseScreenFragment<FrameImageBinding, SupportListener, NullViewPresenter> implements AppointmentActionListener {

    // region Event handlers

    private void onHelpClick(View view) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.supportHelpEvent);

        dismiss();
    }

    private void onContactClick(View view) {
        // The screen is dismissed before the host is told, so the host acts once this screen is
        // closing.
        dismiss();

        host.onRequestSupport();
    }

    private void onChatClick(View view) {
        // The bottom actions dialog opens on top without dismissing this screen.
        Navigator.showDialogSafely(this, new BottomActionsFragment());
    }

    // endregion

    // region Class overrides

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.imageView.setOnClickListener(this::onHelpClick);
        binding.button.setOnClickListener(this::onContactClick);
        binding.textView.setOnClickListener(this::onChatClick);
    }

    /**
     * A cancel from the bottom actions dialog ends the same way as the contact button.
     */
    @Override
    public void onCancelRequested() {
        dismiss();

        host.onRequestSupport();
    }

    @Override
    protected int getScreenNameRes() {
        return 0;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected FrameImageBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FrameImageBinding.inflate(inflater, container, false);
    }

    // endregion

}
