/*
 * Shows a booking's call screen with three buttons: close and done both dismiss it, and join logs
 * an analytics event and then shares the call's join URL as text. newInstance puts the Order and
 * Call into the fragment arguments. onViewCreated reads them back before initViews wires the
 * buttons, so both fields stay null until then. The join button takes the order's theme colour
 * when the order has a theme.
 */
package app.booking2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.base.models.Call;
import com.renrinex.base.models.Order;

import analytics.AnalyticsTracker;

import app.log.AndroidUtils;

import app.resources3.StringResources;

import app.fragment.ext.ThemeColorUtils;

import app.ui.BaseScreenFragment;

import presenter.NullViewPresenter;

import app.ui.binding.ButtonsBinding2;

public class BookingCallFragment extends BaseScreenFragment<ButtonsBinding2, Void, NullViewPresenter> {

    private Order order;
    private Call call;


    /**
     * The argument keys written here must match the keys read in onViewCreated. The Order is
     * stored as a Serializable and the Call as a Parcelable, so the matching getters are needed on
     * the way out.
     */
    public static BaseScreenFragment newInstance(Order order, Call call) {
        BookingCallFragment fragment = new BookingCallFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("argument_booking", order);
        bundle.putParcelable("argument_call", call);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onDoneClick(View view) {
        dismiss();
    }

    private void onJoinClick(View view) {
        AnalyticsTracker.getInstance().trackEvent(StringResources.event_join_call);
        // This depends on call having been read from the arguments in onViewCreated. The second
        // argument to shareText is passed as null.
        AndroidUtils.shareText(getActivity(), null, call.getJoinCallUrl());
    }

    private void initViews() {
        binding.closeButton.setOnClickListener(view -> onCloseClick(view));

        binding.firstButton.setOnClickListener(view -> onDoneClick(view));

        binding.secondButton.setOnClickListener(view -> onJoinClick(view));
        // Without a theme, the join button keeps the tint from its layout; only this button is
        // tinted.
        if (order.getTheme() != null) {
            ThemeColorUtils.applyThemeToButton(binding.secondButton, order.getTheme());
        }
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.screen_booking_call;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        // No presenter is created for this screen, so the presenter slot stays null.
        return null;
    }

    @Override
    protected ButtonsBinding2 createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        return ButtonsBinding2.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments are read after super.onViewCreated and before initViews, because initViews
        // reads order.getTheme() and the join handler reads call.
        order = (Order) bundle.getSerializable("argument_booking");
        call = bundle.getParcelable("argument_call");
        initViews();
    }
}
