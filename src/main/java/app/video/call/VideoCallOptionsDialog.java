/*
 * Bottom sheet that lets the user start a video call for an order on the device or share the
 * call's join link. newInstance puts the order, call and JoinSupport state into the arguments, and
 * setupDialog reads them back after the base setup. The JoinSupport state decides which option
 * stays visible. Each button tracks an analytics event, dismisses the sheet and then starts
 * VideoCallActivity or shares the join URL. An order theme, when present, restyles the start
 * button.
 */
package app.video.call;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import analytics.AnalyticsTracker;

import app.call.JoinSupport;

import app.fragment.ext.ThemeColorUtils;

import app.log.AndroidUtils;

import app.resources3.StringResources;

import app.ui.binding.DetailPanelBinding2;

import com.renrinex.base.models.Call;
import com.renrinex.base.models.Order;
import com.mivobex.ui.features.video.call.VideoCallActivity;

import optionsdialog.BaseBottomSheetDialogFragment;

public class VideoCallOptionsDialog extends BaseBottomSheetDialogFragment<DetailPanelBinding2, Object, BaseBottomSheetDialogFragment.ResultCallback> {
  public VideoCallOptionsDialog() {
  }

  /**
   * Order and JoinSupport are stored as Serializable and Call as Parcelable; setupDialog must read
   * them with the matching getters and keys.
   */
  public static VideoCallOptionsDialog newInstance(Order booking, Call call, JoinSupport videoCallSupportState) {
    VideoCallOptionsDialog dialog = new VideoCallOptionsDialog();
    Bundle bundle = new Bundle();
    bundle.putSerializable("argument_booking", booking);
    bundle.putParcelable("argument_call", call);
    bundle.putSerializable("argument_video_call_support_state", videoCallSupportState);
    dialog.setArguments(bundle);
    return dialog;
  }

  private void onStartVideoCallClicked(Order order, View view) {
    AnalyticsTracker.getInstance().trackEvent(StringResources.analyticsStartVideoCall);
    // The sheet is dismissed before the activity starts, so it is not left open on return.
    this.dismiss();
    VideoCallActivity.start(requireActivity(), order);
  }

  private void onJoinCallUrlClicked(Call call, View view) {
    AnalyticsTracker.getInstance().trackEvent(StringResources.analyticsJoinCallUrl);
    this.dismiss();
    AndroidUtils.shareText(this.getActivity(), null, call.getJoinCallUrl());
  }

  @Override
  public void setupDialog(Dialog dialog, int style) {
    super.setupDialog(dialog, style);

    Bundle arguments = this.getArguments();
    // The arguments come from newInstance; without them this throws, and a missing order fails
    // later at getTheme.
    final Order order = (Order) arguments.getSerializable("argument_booking");
    final Call call = arguments.getParcelable("argument_call");

    JoinSupport videoCallSupportState = (JoinSupport) arguments.getSerializable("argument_video_call_support_state");
    // JOIN_URL_ONLY hides the on-device container and JOIN_ON_DEVICE_ONLY hides the URL panel. Any
    // other state, including null, leaves both options and the divider visible.
    if (videoCallSupportState == JoinSupport.JOIN_URL_ONLY) {
      binding.container.setVisibility(View.GONE);
      binding.dividerView.setVisibility(View.GONE);
    } else if (videoCallSupportState == JoinSupport.JOIN_ON_DEVICE_ONLY) {
      binding.panel.setVisibility(View.GONE);
      binding.dividerView.setVisibility(View.GONE);
    }

    // The lambdas capture order and call read here, so a click uses the values from the arguments.
    binding.button.setOnClickListener(v -> VideoCallOptionsDialog.this.onStartVideoCallClicked(order, v));
    binding.actionButton.setOnClickListener(v -> VideoCallOptionsDialog.this.onJoinCallUrlClicked(call, v));

    // Without a theme the start button keeps its layout styling.
    if (order.getTheme() != null) {
      ThemeColorUtils.applyThemeToButton(binding.button, order.getTheme());
    }
  }

  @Override
  protected DetailPanelBinding2 createBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
    return DetailPanelBinding2.inflate(inflater, container, false);
  }
}
