/*
 * Lets the user move a map to pick a point within a set radius of an order's location, edit two
 * address lines, and save them to the address and then to the order. newInstance stores the order
 * in the arguments. onViewCreated reads it back, builds the working Address and radius, and
 * bindViews fills the form and schedules the map after 500 ms. onMapReady centres the camera,
 * draws the dashed radius circle and registers the camera listeners, which enable save only inside
 * the radius. Saving calls presenter.updateAddress. On success, onAddressUpdated calls
 * presenter.updateAppointmentAddress, and onAppointmentUpdated finishes the activity and opens the
 * booking screen.
 */
package app.address2;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.renrinex.base.models.Address;
import com.renrinex.base.models.Order;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import app.address.edit.AddressStore;

import app.fragment.ext.SupportHelper;

import app.log.AppLogger;
import app.log.Validator;
import app.log.ViewUtils;

import app.ui.BaseSupportScreenFragment;
import app.ui.binding.ProfileFormBinding;

import analytics.AnalyticsTracker;

import booking5.BookingIntentBuilder;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import navigation.Navigator;

import static app.resources3.ColorIds.map_radius;
import static app.resources3.StringResources.booking_update_success;
import static app.resources3.StringResources.field_mandatory;
import static app.resources3.StringResources.get_address_update_mismatch_message;
import static app.resources3.StringResources.layout_address_form;
import static app.resources3.StringResources.location_update_update_location;
import static app.resources3.StringResources.profile_error_email;
import static app.resources3.StringResources.profile_error_name;
import static app.resources3.StringResources.profile_update;
import static app.resources3.StringResources.profile_update_started;
import static app.resources3.ViewIds2.map_container;

public class AddressEditFragment extends BaseSupportScreenFragment<ProfileFormBinding, AddressStore, AddressEditPresenter> implements AddressEditView, com.google.android.gms.maps.OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener
{
    private static final String TAG = "cm.e";
    /**
     * Read from the arguments in onViewCreated. Its lat/lng centre the camera and circle, and it
     * receives the edited address once the address update succeeds.
     */
    private Order order;
    private GoogleMap map;
    /**
     * Copied once in onViewCreated, so onCameraIdle always measures distance from the order's
     * starting point.
     */
    private double orderLat;
    private double orderLng;
    /**
     * Per-order limit from ConfigProvider. The same value sizes the map circle, fills the footer
     * message and is the strict upper bound in onCameraIdle.
     */
    private int radiusMeters;
    /**
     * Working copy built from the order. onSaveClicked writes the form text and camera target into
     * it, and it is what the presenter sends and the order selects.
     */
    private Address address;

    public static Fragment newInstance(Order order)
    {
        // The order must be Serializable; "argument_booking" has to match the key read in onViewCreated.
        Fragment af = new AddressEditFragment();
        Bundle args = new Bundle();
        args.putSerializable("argument_booking", order);
        af.setArguments(args);
        return af;
    }

    @Override // OnMapReadyCallback
    public void onMapReady(GoogleMap googleMap)
    {
        AppLogger.logDebug(TAG, "maps is ready");

        // When it returns here, map stays null and no camera listeners are set, so save keeps the
        // order's coordinates.
        if (!isActive()) return;

        binding.progress.setVisibility(View.GONE);
        ViewUtils.fadeIn(binding.avatar);

        map = googleMap;
        map.setBuildingsEnabled(false);

        // Zoom 18 on the order point. This move happens before the listeners are registered, so it
        // does not trigger onCameraMoveStarted.
        CameraUpdate originCu = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(order.getLat(), order.getLng()), 18);
        map.moveCamera(originCu);

        // Dashed stroke starting with a 20 px gap, then a 20 px dash, repeating.
        List pattern = new ArrayList<>();
        pattern.add(new Gap(20));
        pattern.add(new Dash(20));

        // The radius is in meters, matching the distance check in onCameraIdle, so the circle
        // marks where saving is allowed.
        map.addCircle(new CircleOptions()
                .center(new LatLng(order.getLat(), order.getLng()))
                .radius(radiusMeters)
                .strokeWidth(10)
                .strokeColor(ContextCompat.getColor(getContext(), map_radius))
                .strokePattern(pattern));

        // Registered only after map is assigned, so onCameraIdle can call map.getCameraPosition()
        // without a null map.
        map.setOnCameraIdleListener(this);
        map.setOnCameraMoveStartedListener(this);
    }

    private void showMapFragment()
    {
        if (!isActive()) return;

        // A fresh map fragment replaces any child in map_container. commit is asynchronous, and
        // getMapAsync later calls onMapReady on the main thread.
        com.google.android.gms.maps.SupportMapFragment fragment = new com.google.android.gms.maps.SupportMapFragment();
        getChildFragmentManager().beginTransaction()
                .replace(map_container, fragment)
                .commit();
        fragment.getMapAsync(this);
    }

    @Override
    public void onAppointmentUpdateFailed(String message)
    {
        hideProgress();
        // message is null when the presenter's request threw instead of returning a response.
        showError(translate(message));
    }

    private void onBackClicked(View view)
    {
        popBackStackSafely();
    }

    private void onLocationSettingsClicked(View view)
    {
        SupportHelper.startChatSupport(getActivity());
    }

    private void onSaveClicked(View view)
    {
        // Tracked before validation, so taps that fail validation are counted too.
        AnalyticsTracker.getInstance().trackEvent(profile_update_started);
        // requireNonNull throws NullPointerException if the input returns null text.
        Validator.ValidationResult2 nameResult = Validator.validateNotEmpty(Objects.requireNonNull(binding.nameInput.getText()).toString());
        Validator.ValidationResult2 emailResult = Validator.validateNotEmpty(Objects.requireNonNull(binding.emailInput.getText()).toString());
        // Both inputs must be non-empty. Otherwise nothing is sent and only the error states below
        // change.
        if (nameResult.equals(Validator.ValidationResult2.SUCCESS) && emailResult.equals(Validator.ValidationResult2.SUCCESS))
        {
            address.setAddress1(binding.nameInput.getText().toString());
            address.setAddress2(binding.emailInput.getText().toString());
            // map is null until onMapReady runs, and then the address keeps the coordinates it got
            // from the order.
            if (map != null) {
                address.setLat(map.getCameraPosition().target.latitude);
                address.setLng(map.getCameraPosition().target.longitude);
            }
            // Shown before the request starts. The presenter reports back through onAddressUpdated
            // or onAddressUpdateFailed.
            showMessage(profile_update);
            presenter.updateAddress(address);
        }
        else
        {
            // Both switches always run, so one tap updates both inputs. For example, nameInput "12
            // Main St" with emailInput empty clears the name error, sets field_mandatory on the
            // email input and tracks profile_error_email.
            switch (nameResult)
            {
                case SUCCESS:
                    binding.nameInput.setError(null);
                    break;
                case EMPTY:
                    binding.nameInput.setError(getString(field_mandatory));
                    AnalyticsTracker.getInstance().trackEvent(profile_error_name);
                    break;
            }
            switch (emailResult)
            {
                case SUCCESS:
                    binding.emailInput.setError(null);
                    break;
                case EMPTY:
                    binding.emailInput.setError(getString(field_mandatory));
                    AnalyticsTracker.getInstance().trackEvent(profile_error_email);
                    break;
            }
        }
    }

    @Override
    protected int getScreenNameRes()
    {
        return layout_address_form;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // getArguments is non-null only when the fragment was built by newInstance, and the cast
        // expects an Order.
        order = (Order) getArguments().getSerializable("argument_booking");
        orderLat = order.getLat();
        orderLng = order.getLng();
        address = new Address(order);
        radiusMeters = ConfigProvider.getInstance().getAddressUpdateRadius(order);

        bindViews();
    }

    private void bindViews()
    {
        binding.nameInput.setText(address.getAddress1());
        binding.emailInput.setText(address.getAddress2());

        // The radius is formatted into the mismatch message shown when the camera is outside the
        // circle.
        binding.footerText.setText(getString(get_address_update_mismatch_message, radiusMeters));

        // map is already set only if onMapReady ran earlier for this fragment instance, and then
        // no new map fragment is added.
        if (map == null) {
            binding.progress.setVisibility(View.VISIBLE);

            AddressEditFragment fragment = this;
            // showMapFragment runs 500 ms later and checks isActive again, since the screen may
            // have left by then.
            new Handler().postDelayed(() -> fragment.showMapFragment(), 500);
        }

        AddressEditFragment fragment = this;
        binding.closeButton.setOnClickListener(view -> fragment.onBackClicked(view));
        binding.subtitleText.setOnClickListener(view -> fragment.onLocationSettingsClicked(view));
        binding.saveButton.setOnClickListener(view -> fragment.onSaveClicked(view));
    }

    @Override
    protected AddressEditPresenter createPresenter()
    {
        return new AddressEditPresenter(this);
    }

    @Override
    protected ProfileFormBinding createBinding(LayoutInflater inflater, ViewGroup container)
    {
        return ProfileFormBinding.inflate(inflater, container, false);
    }

    /**
     * Disables save; only onCameraIdle enables it again, once the distance is back inside the radius.
     */
    @Override // OnCameraMoveStartedListener
    public void onCameraMoveStarted(int reason)
    {
        // reason is ignored, so user gestures and animated moves both lock save until the next
        // idle check.
        binding.saveButton.setEnabled(false);
        AnalyticsTracker.getInstance().trackEvent(location_update_update_location);
    }

    @Override // OnCameraIdleListener
    public void onCameraIdle()
    {
        if (!isActive()) return;

        AppLogger.logDebug(TAG, "map is idle, check location is still valid");
        // The camera target is the point under the centre of the map, which is the location being
        // picked.
        CameraPosition cp = map.getCameraPosition();

        // limit the search location range
        float[] results = new float[2];
        // Location.distanceBetween writes the distance in meters into results[0] and the initial
        // bearing into results[1].
        Location.distanceBetween(cp.target.latitude, cp.target.longitude, orderLat, orderLng, results);

        // The bound is strict. With radiusMeters 100, a target 99.9 m away enables save, and one
        // 100 m away disables it.
        if (results[0] < radiusMeters)
        {
            binding.saveButton.setEnabled(true);
            // The isShown checks stop the fades from replaying on every idle event while the state
            // is unchanged.
            if (binding.footerContainer.isShown())
            {
                ViewUtils.fadeOutAndHide(binding.footerContainer);
            }
            if (!binding.titleText.isShown())
            {
                ViewUtils.fadeIn(binding.titleText);
            }
            if (!binding.formContainer.isShown())
            {
                binding.formContainer.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            binding.saveButton.setEnabled(false);
            if (!binding.footerContainer.isShown())
            {
                ViewUtils.fadeIn(binding.footerContainer);
            }
            if (binding.titleText.isShown())
            {
                ViewUtils.fadeOutAndHide(binding.titleText);
            }
            if (binding.formContainer.isShown())
            {
                // INVISIBLE hides the form but keeps its layout space, so the map area does not
                // resize.
                binding.formContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onAddressUpdateFailed(String message)
    {
        ViewUtils.hideKeyboard(getContext(), binding.emailInput);
        hideProgress();
        showError(translate(message));
    }

    @Override
    public void onAppointmentUpdated()
    {
        ViewUtils.hideKeyboard(getContext(), binding.emailInput);
        hideProgress();
        ViewUtils.showSnackbar(getRootView(), getString(booking_update_success), ViewUtils.MessageType.SUCCESS);

        // The activity closes first, then the booking screen opens with the order, which now holds
        // the selected address.
        finishActivity();
        Navigator.startIntent(getActivity(), new BookingIntentBuilder(getActivity()).withAppointmentScreen(order));
    }

    @Override
    public void onPause()
    {
        super.onPause();
        ViewUtils.hideKeyboard(getContext(), binding.emailInput);
    }

    @Override
    public void onAddressUpdated()
    {
        Address lastAddress = PreferencesManager.getInstance().getLastAddress();
        // None may be stored. The stored copy changes only when it is the same address as the one
        // edited.
        if (lastAddress != null && lastAddress.getId() != null && lastAddress.getId().equals(address.getId()))
        {
            PreferencesManager.getInstance().setLastAddress(address);

            // The host also receives the updated address, but only in this same-id case.
            host.storeAddress(address);
        }

        if (order != null)
        {
            // The address is selected into this order before the presenter sends a copy of it.
            order.selectAddress(address);
            presenter.updateAppointmentAddress(order);
        }
        else
        {
            // Without an order, the flow ends here with the same success feedback as
            // onAppointmentUpdated, and the screen is popped instead of closing the activity.
            ViewUtils.hideKeyboard(getContext(), binding.emailInput);
            hideProgress();
            ViewUtils.showSnackbar(getRootView(), getString(booking_update_success), ViewUtils.MessageType.SUCCESS);
            popBackStackSafely();
        }
    }
}
