/*
 * Screen that shows a map image for a LatLng passed in its arguments, with a close button and a
 * chat button. newInstance puts the point in the argument bundle, and onViewCreated reads it back.
 * bindLocation then picks a static-map URL for that point, or the logged-in user's map URL when
 * none was given, and wires both buttons. The screen runs without a presenter.
 */
package app.ui.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.renrinex.base.models.Location;
import com.mivobex.R;
import com.mivobex.data.preferences.PreferencesManager;

import chat4.AppointmentChatFragment;

import app.ui.BaseSupportScreenFragment;
import app.ui.binding.ButtonsBinding;
import app.log.ViewUtils;
import app.booking.support.LocationUrls;
import analytics.AnalyticsTracker;
import presenter.NullViewPresenter;

public class LocationFragment extends BaseSupportScreenFragment<ButtonsBinding, Void, NullViewPresenter> {
    /**
     * Returns a new instance of the {@link LocationFragment}.
     */
    public static Fragment newInstance(LatLng location) {
        Fragment fragment = new LocationFragment();

        final Bundle args = new Bundle();
        // The key must match the one read in onViewCreated. A null location is stored as is and
        // later leads to the user's map.
        args.putParcelable("argument_location_lat_lng", location);
        fragment.setArguments(args);

        return fragment;
    }

    private void bindLocation(LatLng location) {
        final String imageUrl;
        // A coordinate gives a static-map URL for its latitude and longitude, and a missing one
        // falls back to the map for the logged-in user.
        if (location != null) {
            imageUrl = Location.getStaticMapUrl("YOUR_GOOGLE_MAPS_API_KEY",
                    location.latitude, location.longitude);
        } else {
            // We are using the default location otherwise
            imageUrl = LocationUrls.getUserMapUrl(PreferencesManager.getInstance().getLoggedInUser());
        }

        ViewUtils.loadImage(getContext(), imageUrl, binding.illustration, true);

        // Listeners are set here rather than in createBinding, so they are attached only after the
        // view exists and the image has been requested.
        binding.backButton.setOnClickListener(this::onCloseClicked);
        binding.confirmButton.setOnClickListener(this::onChatClicked);
    }

    private void onCloseClicked(View v) {
        popBackStackSafely();
    }

    private void onChatClicked(View v) {
        // Opens the appointment chat as a dialog, then records the booking map chat event.
        showDialogFragment(AppointmentChatFragment.newInstance(), true);

        AnalyticsTracker.getInstance().trackEvent(R.string.event_booking_map_chat);
    }

    @Override
    protected int getScreenNameRes() {
        return R.string.location_screen_name;
    }

    @Override
    protected NullViewPresenter createPresenter() {
        // Returns no presenter, matching the NullViewPresenter type argument. Nothing in this
        // screen calls a presenter.
        return null;
    }

    @Override
    protected ButtonsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ButtonsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() must be non-null here, so the fragment has to be created through
        // newInstance. A missing key yields null, which selects the user's map.
        final LatLng location = getArguments().getParcelable("argument_location_lat_lng");
        bindLocation(location);
    }
}
