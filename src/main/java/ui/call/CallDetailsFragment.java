/*
 * Screen that lists a video call's participants, with a back button and a button that shares the
 * call's join link. newInstance packs the order, the call and the participant list into the
 * arguments. onViewCreated unpacks them, sets up the list and buttons, and fills the adapter;
 * after that, updateParticipants replaces the list. There is no presenter.
 */
package ui.call;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrinex.android.models.VideoCallParticipant;
import com.renrinex.base.models.Call;
import com.renrinex.base.models.Order;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsTracker;
import app.fragment.ext.ThemeColorUtils;
import app.log.AndroidUtils;
import app.resources3.DrawableIds;
import app.resources3.StringResources;
import app.ui.BaseScreenFragment;
import app.ui.binding.ButtonsRecyclerBinding;
import ui.decoration.DividerItemDecoration;
import presenter.NullViewPresenter;

public class CallDetailsFragment extends BaseScreenFragment<ButtonsRecyclerBinding, Void, NullViewPresenter> {

    /**
     * Created lazily in setupRecycler and kept if the view is recreated; it is null until the
     * first onViewCreated.
     */
    private ParticipantListAdapter participantAdapter;

    private Order order;
    private Call call;

    /**
     * The order is stored as Serializable, while the call and the participants are stored as
     * Parcelable, matching how onViewCreated reads them back.
     */
    public static CallDetailsFragment newInstance(Order order, Call call, ArrayList<VideoCallParticipant> participants) {
        CallDetailsFragment fragment = new CallDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("argument_booking", order);
        args.putParcelable("argument_call", call);
        args.putParcelableArrayList("argument_participants", participants);
        fragment.setArguments(args);
        return fragment;
    }

    private void onBackClicked(View view) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.callDetailsBackEvent);
        dismiss();
    }

    private void onJoinClicked(View view) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.callDetailsJoinEvent);
        // Passes the join URL to AndroidUtils.shareText with a null second argument; call must
        // already have been read from the arguments.
        AndroidUtils.shareText(getActivity(), null, call.getJoinCallUrl());
    }

    private void setupRecycler() {
        if (participantAdapter == null) {
            participantAdapter = new ParticipantListAdapter();
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.listDivider));
        binding.recyclerView.setAdapter(participantAdapter);

        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.actionButton.setOnClickListener(this::onJoinClicked);

        // Without a theme the action button keeps its default styling.
        if (order.getTheme() != null) {
            ThemeColorUtils.applyThemeToButton(binding.actionButton, order.getTheme());
        }
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.callDetailsTitle;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected ButtonsRecyclerBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ButtonsRecyclerBinding.inflate(inflater, container, false);
    }

    /**
     * Calls before the first onViewCreated are ignored, because the adapter does not exist yet.
     */
    public void updateParticipants(List<VideoCallParticipant> participants) {
        if (participantAdapter != null) {
            participantAdapter.setItems(participants);
        }
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        final Bundle args = getArguments();
        // order and call must be set before setupRecycler, which reads the order's theme and wires
        // handlers that use the call.
        order = ((Order) args.getSerializable("argument_booking"));
        call = args.getParcelable("argument_call");

        setupRecycler();
        ArrayList<VideoCallParticipant> participants = args.getParcelableArrayList("argument_participants");
        // Every view creation refills the adapter from the arguments, replacing any list given
        // earlier through updateParticipants.
        participantAdapter.setItems(participants);
    }

}
