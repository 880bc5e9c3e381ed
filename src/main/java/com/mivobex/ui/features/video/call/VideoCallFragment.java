/*
 * Runs the video call screen for a booked order. On view creation it reads the order and call from
 * the arguments and builds a session through a factory. It then wires the control buttons and
 * either joins straight away or first asks for camera and microphone permission. Session callbacks
 * arrive through the listener methods and are posted to the UI thread, where they add, remove, pin
 * and lay out participant tiles inside bottomFrame; each tile is tagged with its participant id.
 * One timer refreshes the countdown text every 500 ms between onStart and onStop, and a second
 * hides the controls three seconds after they are shown. Mic and video state are captured around
 * onStop and onSaveInstanceState, then passed back into the new session when the screen is
 * recreated.
 */
package com.mivobex.ui.features.video.call;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renrinex.android.VideoCallTherapist;
import com.renrinex.android.models.VideoCallParticipant;
import com.renrinex.android.ui.ParticipantView;
import com.renrinex.base.models.Call;
import com.renrinex.base.models.Item;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.User;
import com.renrinex.base.models.VideoCallConnectionData;
import com.mivobex.data.preferences.PreferencesManager;

import analytics.AnalyticsTracker;
import app.ui.BaseSupportScreenFragment;
import app.booking2.BookingCallFragment;
import video.call.VideoCallSummary;
import channel.ChannelFullDialogs;
import completed.CallCompletedDialogs;
import app.ui.binding.PlayerControlsBinding;
import ui.call.CallDetailsFragment;
import progress.AlertDialogs;
import navigation.Navigator;
import app.resources3.DrawableIds;
import app.resources3.StringResources;
import app.booking.support.LocationUrls;
import app.booking.support.OrderHelper;
import app.fragment.ext.ThemeColorUtils;
import app.log.AppLogger;
import app.log.ViewUtils;
import app.call.ConnectionState;
import app.call.VideoCallFactory;
import app.call.VideoCallListener;
import app.call.VideoCallSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts both as the presenter's view and as the session's listener, so it receives loading results
 * from the presenter and room events from the session.
 */
public class VideoCallFragment
        extends BaseSupportScreenFragment<PlayerControlsBinding, Void, VideoCallPresenter>
        implements VideoCallView, VideoCallListener {
    /**
     * Used only as the log tag in onSaveInstanceState.
     */
    private static final String TAG = "com.mivobex.ui.features.video.call.b";
    /**
     * Read from the "argument_booking" argument in onViewCreated; most methods read it without a
     * null check.
     */
    private Order order;
    /**
     * Null until onCallLoaded runs. The call argument read in onViewCreated goes into a local
     * variable, not into this field, so showControlsTemporarily checks for null.
     */
    private Call call;
    /**
     * Holds the most recently opened participant sheet, so that joins, leaves and audio updates
     * can push a fresh list to it while it is active.
     */
    private CallDetailsFragment participantSheet;
    /**
     * Created in onViewCreated. When the factory returns null the fragment finishes before any
     * button is wired, so the click handlers read it without a null check.
     */
    private VideoCallSession session;
    /**
     * Supplies the token and provider identifier that joinCall passes to session.join; it is set
     * together with call in onCallLoaded.
     */
    private VideoCallConnectionData connectionData;
    /**
     * Tag (participant id) of the tile shown full screen, or null when no tile is pinned; while it
     * is set, layoutTiles hands over to pinTile instead of building the grid.
     */
    private String pinnedParticipantId;
    /**
     * True means the next connection failure may show a retry snackbar. It is cleared when the
     * snackbar is shown and set again when retry is tapped, so a run of failures shows at most one
     * snackbar until the user acts.
     */
    private boolean retryPending = true;
    /**
     * Snapshot taken by saveMediaState and written out in onSaveInstanceState; onViewCreated reads
     * the saved values into locals of the same names, not into these fields.
     */
    private boolean micEnabled;
    private boolean videoEnabled;
    /**
     * Exists only between onStart and onStop; it drives updateTimer.
     */
    private Timer uiUpdateTimer;
    /**
     * Replaced each time the controls are shown, so that only the latest three-second countdown
     * hides them.
     */
    private Timer controlsTimer;

    /**
     * Disconnects before finishing so the session leaves the room before the activity goes away.
     */
    private void onEndCallClicked(View v) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.event_video_call_end);
        session.disconnect();
        finishActivity();
    }

    private void onInviteClicked(View v) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.event_video_call_invite);
        Navigator.showDialogSafely(this, BookingCallFragment.newInstance(order, call));
    }

    /**
     * The event is chosen from the state before toggling: with video currently on, camera_off is
     * logged, because the toggle is about to turn it off.
     */
    private void onCameraToggleClicked(View v) {
        {
            AnalyticsTracker.getInstance().trackEvent(session.isVideoEnabled() ? StringResources.event_video_call_camera_off : StringResources.event_video_call_camera_on);
        }
        session.toggleVideo();
        // The icon is refreshed after the toggle, and the auto-hide countdown restarts so the
        // controls stay up for three seconds after the tap.
        updateCameraButton();
        showControlsTemporarily();
    }

    /**
     * Builds the list with the local user first and hands a new ArrayList copy to the sheet; the
     * sheet is kept so later room events can update it.
     */
    private void onChatClicked(View v) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.event_video_call_participants);
        participantSheet =
                CallDetailsFragment.newInstance(order, call, new ArrayList<>(buildParticipantList()));
        Navigator.showDialogSafely(this, participantSheet);
    }

    private void onMicToggleClicked(View v) {
        // As with the camera, the event reflects the state the mic is about to leave.
        AnalyticsTracker.getInstance().trackEvent(session.isMicOn() ? StringResources.event_video_call_mic_off : StringResources.event_video_call_mic_on);
        session.toggleMic();
        updateMicButton();
        showControlsTemporarily();

        // A self tile exists only while the grid shows two or more remote tiles; otherwise this
        // finds nothing, and the local preview lives in badgeFrame instead.
        ParticipantView selfView = findTile(selfParticipant().getId());
        if (selfView != null) {
            selfView.setAudioMuteState(!session.isMicOn());
        }

        if (!session.isMicOn()) {
            // Hide the local audio level indicators
            binding.dividerStart.setVisibility(View.GONE);
            binding.dividerEnd.setVisibility(View.GONE);
        }
    }

    private void onUnpinClicked(View v) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.event_participant_unpinned);
        unpinTile();
    }

    private void onParticipantsClicked(View v) {
        toggleControls();
    }

    private void onControlsClicked(View v) {
        toggleControls();
    }

    /**
     * Static helper used as the positive action of the leave dialog built in
     * confirmLeaveIfConnected.
     */
    private static void finishFromDialog(VideoCallFragment activity) {
        activity.finishActivity();
    }

    /**
     * Reached only once both permissions are granted, from onViewCreated or from the permission
     * result. It starts the token load and the local session together.
     */
    private void joinRoom() {
        showProgressAndReload();
        session.startSession(requireContext());
    }

    /**
     * Two tiles left after the removal means the local tile plus one remote. Example: tiles A, B
     * and self; B leaves and two remain; self is removed, A fills the frame, and the local preview
     * goes back to badgeFrame.
     */
    private void removeParticipantTile(VideoCallParticipant participant) {
        removeTile(participant);
        if (binding.bottomFrame.getChildCount() == 2) {
            removeTile(selfParticipant());
            // Can't pin single tile
            unpinTile();
            // Show the local preview again while video is on
            if (session.isVideoEnabled()) {
                // The preview is restored only while video is on; with video off, badgeFrame stays
                // as it was.
                binding.badgeFrame.addView(session.getSelfView(requireContext()));
                binding.badgeFrame.setVisibility(View.VISIBLE);
                updateSelfViewVisibility();
            }
        } else if (pinnedParticipantId != null &&
                pinnedParticipantId.equals(participant.getId())) {
            unpinTile();
        }
        layoutTiles();
        // Zero tiles is reached only when the single remote tile leaves, so the container fades
        // out rather than showing an empty area.
        if (binding.bottomFrame.getChildCount() == 0) {
            ViewUtils.fadeOutAndHide(binding.bottomFrame);
        }
    }

    /**
     * Room events that arrive after the fragment stops being active are dropped, because the
     * binding may no longer be usable.
     */
    private void addRemoteParticipant(VideoCallParticipant participant) {
        if (!isActive()) {
            return;
        }
        addParticipantTile(participant);
        refreshParticipantSheet();
    }

    /**
     * Linear scan comparing each child's tag, set to the participant id in createTile, against the
     * id; returns null when no tile matches.
     */
    private ParticipantView findTile(String id) {
        for (int i = 0; i < binding.bottomFrame.getChildCount(); i++) {
            View childView = binding.bottomFrame.getChildAt(i);
            if (childView.getTag() != null &&
                    childView.getTag().equals(id)) {
                return (ParticipantView) childView;
            }
        }
        return null;
    }

    /**
     * The result starts with the local user at index 0, followed by whatever the session reports.
     */
    private List buildParticipantList() {
        List participants = session.getParticipants();
        participants.add(0, selfParticipant());// self is first item in list
        return participants;
    }

    /**
     * Does nothing when the participant has no tile.
     */
    private void removeTile(VideoCallParticipant participant) {
        ParticipantView tile = findTile(participant.getId());
        if (tile != null) {
            binding.bottomFrame.removeView(tile);
        }
    }

    /**
     * Keyed by the order id; the same path serves the reload action on the error snackbar.
     */
    private void showProgressAndReload() {
        binding.infoRow.setVisibility(View.VISIBLE);
        presenter.loadCallToken(order.getId());
    }

    /**
     * Returns early when the factory gave no session, because onStop still calls this method in
     * that case.
     */
    private void saveMediaState() {
        if (session == null) {
            return;
        }
        micEnabled = session.isMicOn();
        videoEnabled = session.isVideoEnabled();
    }

    /**
     * The title combines the order's date and time range, and the icon comes from the first
     * therapist. The subtitle uses only the first product item that is not cancelled; if there is
     * none, the subtitle is left as inflated.
     */
    private void bindOrderDetails() {
        binding.titleText.setText(
                getString(StringResources.video_call_title_format,
                        order.getFullFormattedDate(), OrderHelper.formatTimeRange(getContext(), order))
        );
        ViewUtils.loadTintedImage(getContext(), binding.iconLeft,
                LocationUrls.getDefaultWorkerImageUrl(order.getTherapist(0).getId()), true);

        for (int i = 0; i < order.getItems().size(); i++) {
            Item item = order.getItems().get(i);
            if (!item.isCancelled() && item.isProduct()) {
                binding.subtitleText.setText(getString(StringResources.video_call_subtitle_format, item.getSimplifiedName(), item.getTherapist().getName()));
                break;
            }
        }

        // Mapping of buttons: playerButton ends the call, nextButton toggles the mic, backButton
        // toggles the camera, menuButton invites, forwardButton opens participants, rewindButton
        // unpins. The update calls read session, so this method must run after the session exists.
        binding.playerButton.setOnClickListener(this::onEndCallClicked);
        updateMicButton();
        binding.nextButton.setOnClickListener(this::onMicToggleClicked);
        updateCameraButton();
        binding.backButton.setOnClickListener(this::onCameraToggleClicked);
        binding.menuButton.setOnClickListener(this::onInviteClicked);
        binding.forwardButton.setOnClickListener(this::onChatClicked);
        binding.innerLayout.setOnClickListener(this::onControlsClicked);
        binding.bottomFrame.setOnClickListener(this::onParticipantsClicked);
        binding.rewindButton.setOnClickListener(this::onUnpinClicked);
        updateSelfViewVisibility();

        if (order.getTheme() != null) {
            ThemeColorUtils.applyThemeToProgressBar(binding.loadingBar, order.getTheme());
        }
    }

    /**
     * Does nothing until a call with an active room video is loaded. The timer thread cannot touch
     * views, so the hide step is posted to the UI thread and checked against isActive there.
     */
    private void showControlsTemporarily() {
        if (call == null || !call.isRoomHasActiveVideoCall()) {
            return;
        }
        // The unpin button appears only while a tile is pinned.
        binding.rewindButton.setVisibility(pinnedParticipantId != null ? View.VISIBLE : View.GONE);
        binding.controlsLayout.setVisibility(View.VISIBLE);
        if (controlsTimer != null) {
            controlsTimer.cancel();
        }
        controlsTimer = new Timer();
        controlsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (isActive()) {
                            if (binding.rewindButton.isShown()) {
                                ViewUtils.fadeOutAndHide(binding.rewindButton);
                            }
                            ViewUtils.fadeOutAndHide(binding.controlsLayout);
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Visible controls are hidden at once and the pending auto-hide is cancelled. Hidden controls
     * are shown through the three-second path.
     */
    private void toggleControls() {
        if (binding.controlsLayout.isShown()) {
            if (controlsTimer != null) {
                controlsTimer.cancel();
            }
            if (binding.rewindButton.isShown()) {
                ViewUtils.fadeOutAndHide(binding.rewindButton);
            }
            ViewUtils.fadeOutAndHide(binding.controlsLayout);
        } else {
            showControlsTemporarily();
        }
    }

    /**
     * toggleVideo flips the state, so it is called only when video is on; calling it with video
     * off would turn the camera on.
     */
    private void turnOffVideo() {
        if (!session.isVideoEnabled()) {
            return;
        }
        session.toggleVideo();
        updateCameraButton();
    }

    /**
     * Ends by recomputing the muted badge, which depends on whether video is on.
     */
    private void updateCameraButton() {
        if (session.isVideoEnabled()) {
            binding.backButton.setBackgroundResource(DrawableIds.bg_call_button_active);
            binding.backButton.setImageResource(DrawableIds.ic_camera_on);
        } else {
            binding.backButton.setBackgroundResource(DrawableIds.bg_call_button_inactive);
            binding.backButton.setImageResource(DrawableIds.ic_camera_off);
        }

        updateSelfViewVisibility();
    }

    /**
     * Also recomputes the muted badge, which depends on the mic state.
     */
    private void updateMicButton() {
        if (session.isMicOn()) {
            binding.nextButton.setBackgroundResource(DrawableIds.bg_call_button_active);
            binding.nextButton.setImageResource(DrawableIds.icMicOn);
        } else {
            binding.nextButton.setBackgroundResource(DrawableIds.bg_call_button_inactive);
            binding.nextButton.setImageResource(DrawableIds.icMicOff);
        }

        updateSelfViewVisibility();
    }

    /**
     * Skipped when no sheet was opened or the sheet is no longer active.
     */
    private void refreshParticipantSheet() {
        // Ensure participant sheet is updated
        if (participantSheet != null && participantSheet.isActive()) {
            List list = buildParticipantList();
            participantSheet.updateParticipants(list);
        }
    }

    private void updateSelfViewVisibility() {
        // The muted indicator shows only over a visible local preview with video on and mic off
        boolean shouldHideIndicator = !session.isVideoEnabled() || session.isMicOn()
                || !binding.badgeFrame.isShown();
        binding.selfMutedIcon.setVisibility(shouldHideIndicator ? View.GONE : View.VISIBLE);
    }

    /**
     * Seconds are found by integer division of the millisecond gap. Example: a start 90,500 ms
     * away gives 90, shown as "starts in". A gap of 0 or less falls through to the end time, and
     * once that is also past, both labels are hidden.
     */
    private void updateTimer() {
        if (!isActive()) {
            return;
        }
        long timeDelta = (order.getStartsAt().getTime() - System.currentTimeMillis()) / 1000;
        if (timeDelta > 0) {
            binding.positionText.setText(StringResources.video_call_starts_in);
            binding.durationText.setText(order.getTimerDisplay(timeDelta));
            binding.positionText.setVisibility(View.VISIBLE);
            binding.durationText.setVisibility(View.VISIBLE);
        } else {
            timeDelta = (order.getEndsAt().getTime() - System.currentTimeMillis()) / 1000;
            if (timeDelta > 0) {
                binding.positionText.setText(StringResources.video_call_ends_in);
                binding.durationText.setText(order.getTimerDisplay(timeDelta));
                binding.positionText.setVisibility(View.VISIBLE);
                binding.durationText.setVisibility(View.VISIBLE);
            } else {
                binding.positionText.setVisibility(View.GONE);
                binding.durationText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sizes come from innerLayout's current width and height. Example at 1080x1920 with three
     * tiles: the first spans the full width at 960 high, the second is 540x960 at top margin 960,
     * and the third adds left margin 540. Counts of two or more than four leave the layout params
     * unchanged.
     */
    private void layoutTiles() {
        int width = binding.innerLayout.getWidth();
        int height = binding.innerLayout.getHeight();
        int childCount = binding.bottomFrame.getChildCount();
        // A pin takes priority over the grid; if the pinned tile cannot be found, nothing is
        // changed.
        if (pinnedParticipantId != null) {
            ParticipantView pinnedView = findTile(pinnedParticipantId);
            if (pinnedView != null) {
                pinTile(pinnedView);
            }
        } else if (childCount == 1) {
            View child = binding.bottomFrame.getChildAt(0);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            child.setLayoutParams(params);
        } else if (childCount == 3) {
            View child1 = binding.bottomFrame.getChildAt(0);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height / 2);
            child1.setLayoutParams(params1);
            View child2 = binding.bottomFrame.getChildAt(1);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(width / 2, height / 2);
            params2.topMargin = height / 2;
            child2.setLayoutParams(params2);
            View child3 = binding.bottomFrame.getChildAt(2);
            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(width / 2, height / 2);
            params3.topMargin = height / 2;
            params3.leftMargin = width / 2;
            child3.setLayoutParams(params3);
        } else if (childCount == 4) {
            View child1 = binding.bottomFrame.getChildAt(0);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width / 2, height / 2);
            child1.setLayoutParams(params1);
            View child2 = binding.bottomFrame.getChildAt(1);
            FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(width / 2, height / 2);
            params2.leftMargin = width / 2;
            child2.setLayoutParams(params2);
            View child3 = binding.bottomFrame.getChildAt(2);
            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(width / 2, height / 2);
            params3.topMargin = height / 2;
            child3.setLayoutParams(params3);
            View child4 = binding.bottomFrame.getChildAt(3);
            FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(width / 2, height / 2);
            params4.topMargin = height / 2;
            params4.leftMargin = width / 2;
            child4.setLayoutParams(params4);
        }
    }

    /**
     * Takes the id from the tile's tag and sizes the tile to the whole frame. The other tiles keep
     * their layout params and are only hidden, so unpinTile can lay them out and show them again.
     */
    private void pinTile(View tile) {
        pinnedParticipantId = (String) tile.getTag();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        tile.setLayoutParams(params);
        // Hide all other tiles
        for (int i = 0; i < binding.bottomFrame.getChildCount(); i++) {
            ParticipantView child = (ParticipantView) binding.bottomFrame.getChildAt(i);
            if (!child.getTag().equals(pinnedParticipantId)) {
                child.hide();
            }
        }
    }

    /**
     * The id is cleared before layoutTiles so that the grid branch runs instead of pinning again.
     */
    private void unpinTile() {
        pinnedParticipantId = null;
        // Lay out and show all tiles again
        layoutTiles();
        binding.rewindButton.setVisibility(View.GONE);
        for (int i = 0; i < binding.bottomFrame.getChildCount(); i++) {
            ((ParticipantView) binding.bottomFrame.getChildAt(i)).show();
        }
    }

    /**
     * A duplicate join for an id that already has a tile is ignored. When the second remote tile
     * arrives, the local tile is created after it, giving the order A, B, self, and its video is
     * shown with the current mute flag.
     */
    private void addParticipantTile(VideoCallParticipant participant) {
        ParticipantView view = findTile(participant.getId());
        if (view == null) {
            createTile(participant);
            if (binding.bottomFrame.getChildCount() == 2) {
                ParticipantView me = createTile(selfParticipant());
                if (session.isVideoEnabled()) {
                    session.showTile(me, !session.isMicOn());
                }
                // The local user now appears as a grid tile, so the corner preview and its muted
                // badge are hidden.
                binding.badgeFrame.setVisibility(View.GONE);
                binding.selfMutedIcon.setVisibility(View.GONE);
            }
            layoutTiles();
            // Fade in the tile container if it is hidden
            if (!binding.bottomFrame.isShown()) {
                ViewUtils.fadeIn(binding.bottomFrame);
            }
        }
    }

    private void onTileTapped(View v) {
        toggleControls();
    }

    /**
     * Pins only when more than one tile exists and this tile is not already pinned; returning true
     * consumes the long press, false leaves it unhandled.
     */
    private boolean onTileLongClick(View v) {
        if (binding.bottomFrame.getChildCount() > 1 && !v.getTag().equals(pinnedParticipantId)) {
            AnalyticsTracker.getInstance().trackEvent(StringResources.event_participant_pinned);

            pinTile(v);
            showControlsTemporarily();
            return true;
        }
        return false;
    }

    /**
     * The session supplies the view for this id. The tag is set to the id, which is what findTile
     * and pinTile compare. The tile is appended, so child order follows creation order.
     */
    private ParticipantView createTile(VideoCallParticipant participant) {
        ParticipantView view = session.createView(requireContext(), participant.getId());
        view.setTag(participant.getId());
        view.setData(participant);
        view.setOnClickListener(this::onTileTapped);
        view.setOnLongClickListener(this::onTileLongClick);
        binding.bottomFrame.addView(view);
        return view;
    }

    /**
     * Session callbacks are posted to the UI thread; they are dropped when the fragment has no
     * activity.
     */
    @Override
    public void onConnectionStateChanged(ConnectionState connectionState) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> handleConnectionState(connectionState));
        }
    }

    /**
     * Both camera and audio must be granted; either one alone counts as missing.
     */
    private boolean hasMediaPermissions() {
        return ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The call and connection data are stored before any branch reads them. A completed call only
     * shows a dialog and does not subscribe to updates.
     */
    @Override
    public void onCallLoaded(Call call, VideoCallConnectionData connectionData) {
        binding.infoRow.setVisibility(View.GONE);
        this.call = call;
        this.connectionData = connectionData;
        if (!binding.menuButton.isShown()) {
            ViewUtils.fadeIn(binding.menuButton);
        }
        if (call.isCompleted()) {
            showDialogFragment(CallCompletedDialogs.create(order), false);
        } else {
            // An active room leads to a join. Otherwise any tiles are cleared, the camera is
            // turned off and the controls are hidden.
            presenter.subscribeToCallUpdates(requireContext(), call.getId(), order.getId());
            if (call.isRoomHasActiveVideoCall()) {

                showControlsTemporarily();

                binding.forwardButton.setVisibility(View.VISIBLE);

                // Join the room
                joinCall();
            } else {
                // Remove any existing tiles
                binding.bottomFrame.removeAllViews();
                binding.bottomFrame.setVisibility(View.GONE);
                // Turn off video
                turnOffVideo();
                binding.controlsLayout.setVisibility(View.GONE);
                binding.forwardButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns while the session is connected or connecting, so repeated loads or retries never
     * start a second join. It needs call and connectionData from onCallLoaded.
     */
    private void joinCall() {
        if (session.isConnectedOrConnecting()) {
            return;
        }
        // Show progress while joining
        binding.infoRow.setVisibility(View.VISIBLE);
        session.join(requireContext(), call.getRoomId(),
                connectionData.getToken(), connectionData.getProviderIdentifier());
    }

    /**
     * Events are ignored once the fragment is inactive. CONNECTED reports the session id and call
     * token to the presenter. CHANNEL_FULL shows a dialog and leaves the progress row as it is.
     */
    private void handleConnectionState(ConnectionState connectionState) {
        if (!isActive()) {
            return;
        }
        switch (connectionState) {
            case CONNECTED:
                binding.infoRow.setVisibility(View.GONE);
                presenter.sendConnectionData(call.getId(), session.getSessionId(),
                        call.getUniqueCallToken());
                break;
            case RECONNECTED:
            case DISCONNECTED:
                binding.infoRow.setVisibility(View.GONE);
                break;
            case CONNECTING:
                binding.infoRow.setVisibility(View.VISIBLE);
                break;
            case FAILED_TO_CONNECT:
            case DISCONNECTED_WITH_ERROR:
                binding.infoRow.setVisibility(View.GONE);
                // Offer a retry only once until it is used
                if (retryPending) {
                    retryPending = false;
                    // The retry handler sets the flag again and calls joinCall.
                    showSnackbarAction(null, this::onConnectRetryClicked);
                }
                break;
            case CHANNEL_FULL:
                showDialogFragment(ChannelFullDialogs.create(order), false);
                break;
        }
    }

    /**
     * Builds a new participant on each call from the logged-in user, with the id as the user id in
     * string form, so matching against tiles relies on that id and not on object identity.
     */
    private VideoCallParticipant selfParticipant() {
        User user = PreferencesManager.getInstance().getLoggedInUser();
        return session.createParticipant(user.getName(), String.valueOf(user.getId()));
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.video_call_screen_name;
    }

    @Override
    protected VideoCallPresenter createPresenter() {
        return new VideoCallPresenter(this);
    }

    /**
     * The two keys must match those read back in onViewCreated; the order is stored as
     * Serializable and the call as Parcelable.
     */
    public static Fragment newInstance(Order order, Call call) {
        Fragment fragment = new VideoCallFragment();
        Bundle args = new Bundle();
        args.putSerializable("argument_booking", order);
        args.putParcelable("argument_call", call);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Retries the token load after showError.
     */
    private void onReloadClicked(View v) {
        showProgressAndReload();
    }

    @Override
    public void showError(String error) {
        binding.infoRow.setVisibility(View.GONE);
        showSnackbarAction(error, this::onReloadClicked);
    }

    /**
     * Hands the presenter's list straight to the session; the load starts at the end of
     * onViewCreated.
     */
    @Override
    public void setRecipients(List participants) {
        session.setParticipants(participants);
    }

    @Override
    public void onLocalVideoChanged(boolean localVideoEnabled) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showLocalVideo(localVideoEnabled));
        }
    }

    /**
     * Goes through loadCallData, not loadCallToken, after a join error.
     */
    private void onJoinRetryClicked(View v) {
        binding.infoRow.setVisibility(View.VISIBLE);
        presenter.loadCallData(order.getId());
    }

    @Override
    public void onJoinError(String error) {
        binding.infoRow.setVisibility(View.GONE);
        showSnackbarAction(error, this::onJoinRetryClicked);
    }

    /**
     * While the local user has a grid tile, only that tile's video is shown or hidden. Otherwise
     * the corner preview is added to or cleared from badgeFrame.
     */
    private void showLocalVideo(boolean localVideoEnabled) {
        if (!isActive()) {
            return;
        }
        ParticipantView view = findTile(selfParticipant().getId());
        if (view != null) {
            if (localVideoEnabled) {
                session.showTile(view, !session.isMicOn());
            } else {
                session.hideTile(view);
            }
        } else if (localVideoEnabled) {
            binding.badgeFrame.addView(session.getSelfView(requireContext()));
            binding.badgeFrame.setVisibility(View.VISIBLE);
        } else {
            binding.badgeFrame.removeAllViews();
            binding.badgeFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVolumeChanged(VideoCallParticipant recipient, double volumeLevel) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> updateParticipantVolume(recipient, volumeLevel));
        }
    }

    @Override
    public void onSelfVolumeChanged(double volumeLevel) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> showAudioLevel(volumeLevel));
        }
    }

    private void updateParticipantVolume(VideoCallParticipant recipient, double volumeLevel) {
        if (!isActive()) {
            return;
        }
        ParticipantView view = findTile(recipient.getId());
        if (view != null) {
            view.setAudioLevel(volumeLevel);
        }
    }

    /**
     * The local volume drives the two divider bars; the binding is checked as well because the
     * event is posted from another thread.
     */
    private void showAudioLevel(double volumeLevel) {
        if (isActive() && binding != null) {
            ParticipantView.applyAudioLevel(volumeLevel, binding.dividerStart, binding.dividerEnd);
        }
    }

    private void onConnectRetryClicked(View v) {
        retryPending = true;
        joinCall();
    }

    @Override
    public void onParticipantJoined(VideoCallParticipant participant) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> addRemoteParticipant(participant));
        }
    }

    /**
     * Returns true only after attaching the leave dialog, whose positive action finishes the
     * activity; otherwise no dialog is shown and it returns false.
     */
    boolean confirmLeaveIfConnected() {
        if (isActive() && session.isConnectedOrConnecting()) {
            attachDialog(new AlertDialogs.DialogBuilder(getContext(),
                    getString(StringResources.video_call_leave_message))
                    .setPositiveText(getString(StringResources.video_call_leave))
                    .setOnPositive(() -> finishFromDialog(VideoCallFragment.this))
                    .setNegativeText(getString(StringResources.video_call_leave_cancel))
                    .setCancelable(true)
                    .build()
                    .getDialog());
            return true;
        }
        return false;
    }

    @Override
    public void onParticipantLeft(VideoCallParticipant participant) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> removeRemoteParticipant(participant));
        }
    }

    private void removeRemoteParticipant(VideoCallParticipant participant) {
        if (!isActive()) {
            return;
        }
        removeParticipantTile(participant);
        refreshParticipantSheet();
    }

    @Override
    public void onParticipantAudioUpdated(VideoCallParticipant recipient) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> updateParticipantAudio(recipient));
        }
    }

    /**
     * The mute icon and data are updated only when the participant has a tile, but the sheet is
     * refreshed either way.
     */
    private void updateParticipantAudio(VideoCallParticipant recipient) {
        if (!isActive()) {
            return;
        }

        ParticipantView view = findTile(recipient.getId());
        if (view != null) {
            view.setAudioMuteState(recipient.isMuted());
            view.setData(recipient);
        }
        refreshParticipantSheet();
    }

    @Override
    public void onParticipantVideoStopped(VideoCallParticipant recipient) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> hideParticipantVideo(recipient));
        }
    }

    private void hideParticipantVideo(VideoCallParticipant recipient) {
        if (!isActive()) {
            return;
        }
        ParticipantView view = findTile(recipient.getId());
        if (view != null) {
            session.hideTile(view);
        }
    }

    @Override
    public void onVideoStateChanged(VideoCallParticipant participant) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> setParticipantVideoState(participant));
        }
    }

    /**
     * Shows the participant's video, passing the participant's own mute flag to the tile.
     */
    private void setParticipantVideoState(VideoCallParticipant participant) {
        if (!isActive()) {
            return;
        }
        ParticipantView view = findTile(participant.getId());
        if (view != null) {
            session.showTile(view, participant.isMuted());
        }
    }

    /**
     * The session is torn down before the base class releases the view; it is null when the
     * factory failed.
     */
    @Override
    public void onDestroyView() {
        if (session != null) {
            session.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Matches the request code passed in onViewCreated. An empty result array counts as
        // denied, and both permissions are checked again instead of reading grantResults.
        if (requestCode == 100) {
            if (grantResults.length > 0 && hasMediaPermissions()) {
                joinRoom();
            } else {
                ViewUtils.showSnackbar(getRootView(), getString(StringResources.video_call_permissions_denied), ViewUtils.MessageType.ERROR);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // On API 28 and above the fields keep what saveMediaState captured in onStop before
        // session.stop(). Below that they are refreshed here.
        super.onSaveInstanceState(outState);
        // Capture the current media state on API levels below 28
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            saveMediaState();
        }
        AppLogger.logDebug(TAG, "onSaveInstanceState, audio enabled = "
                + micEnabled + ", video enabled = " + videoEnabled);
        // These keys are read back in onViewCreated and passed into the VideoCallSummary used to
        // build the new session.
        outState.putBoolean("state_mic_enabled", micEnabled);
        outState.putBoolean("state_video_enabled", videoEnabled);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Capture restarts only when a session exists and both permissions are held.
        if (session != null && hasMediaPermissions()) {
            session.startCapture(requireContext());
        }
        uiUpdateTimer = new Timer();
        // Runs with no delay and then every 500 ms. TimerTask runs on the timer's thread, so each
        // tick posts updateTimer to the main looper.
        uiUpdateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(() -> updateTimer());
            }
        }, 0, 500);
        // Makes the volume keys adjust the voice-call stream while this screen is shown.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Captured before session.stop, so the snapshot holds the user's choice rather than the
        // stopped state.
        saveMediaState();
        if (session != null) {
            session.stop();
        }
        // Both timers are cancelled and cleared; onStart creates a new countdown timer, and the
        // controls timer returns on the next show.
        if (uiUpdateTimer != null) {
            uiUpdateTimer.cancel();
            uiUpdateTimer = null;
        }
        if (controlsTimer != null) {
            controlsTimer.cancel();
            controlsTimer = null;
        }
    }

    @Override
    protected PlayerControlsBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return PlayerControlsBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // The call goes into a local that shadows the field; the field stays null until
        // onCallLoaded.
        order = (Order) args.getSerializable("argument_booking");
        Call call = args.getParcelable("argument_call");
        AudioManager audio = ContextCompat.getSystemService(requireContext(), AudioManager.class);
        Therapist therapist = order.getTherapist(0);
        // Locals that shadow the fields. On first creation both are false, and after recreation
        // the saved values are used.
        boolean micEnabled = false;
        boolean videoEnabled = false;
        if (savedInstanceState != null) {
            micEnabled = savedInstanceState.getBoolean("state_mic_enabled");
            videoEnabled = savedInstanceState.getBoolean("state_video_enabled");
        }

        VideoCallSummary callSummary = new VideoCallSummary(
                call.getVideoProvider(),
                new VideoCallTherapist(String.valueOf(therapist.getId()),
                        therapist.getName(), LocationUrls.getDefaultWorkerImageUrl(therapist.getId())),
                micEnabled,
                videoEnabled,
                getString(StringResources.video_call_label));
        // Check we can prepare this video session
        session = VideoCallFactory.create(callSummary, audio, this);
        // A null session ends the screen before bindOrderDetails, which reads the session.
        if (session == null) {
            finishActivity();
            return;
        }

        bindOrderDetails();

        // Request code 100 is matched in onRequestPermissionsResult; the join waits until both
        // permissions are granted.
        if (!hasMediaPermissions()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO},
                    100);
        } else {
            joinRoom();
        }

        // The participant load runs whether or not permissions are already granted.
        presenter.loadParticipants(order.getId());
    }
}
