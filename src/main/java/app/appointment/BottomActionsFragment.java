/*
 * Small cancellation-options sheet with two controls. Tapping the image logs a dismissal event and
 * closes the sheet; the action button logs a confirmation, closes it and calls onCancelRequested
 * on its host, which AppointmentFragment answers by starting the cancellation request.
 */
package app.appointment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import analytics.AnalyticsTracker;

import app.ui.BaseScreenFragment;
import app.ui.binding.FrameImageBinding2;

import app.resources3.StringResources;

import presenter.NullViewPresenter;

public class BottomActionsFragment extends BaseScreenFragment<FrameImageBinding2, AppointmentActionListener, NullViewPresenter> {

  /**
   * No presenter and a zero screen-name resource; the sheet keeps no state of its own.
   */
  @Override
  protected NullViewPresenter createPresenter() {
    return null;
  }

  @Override
  protected int getScreenNameRes() {
    return 0;
  }

  @Override
  protected FrameImageBinding2 createBinding(LayoutInflater inflater, ViewGroup container) {
    return FrameImageBinding2.inflate(inflater, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.imageView.setOnClickListener(this::primaryAction);
    binding.actionButton.setOnClickListener(this::secondaryAction);
  }


  private void primaryAction(View v) {
    AnalyticsTracker.getInstance().trackEvent(StringResources.eventCancelOptionsDismissed);
    dismiss();
  }

  /**
   * Dismisses before notifying the host, so the host's progress message appears over the screen
   * rather than the sheet.
   */
  private void secondaryAction(View view) {
    AnalyticsTracker.getInstance().trackEvent(StringResources.eventCancelOptionsConfirmed);
    dismiss();
    host.onCancelRequested();
  }
}
