/*
 * Address search screen. Typed text is debounced on a Timer and, past three characters, sent to
 * the presenter. Its suggestions are shown through showSuggestions in SuggestionAdapter, and
 * picking one asks the presenter to validate it. The location button requests the fine location
 * permission, then reads the fused provider's last location and passes it to
 * presenter.checkLocation. showSearch and showLocation open LocationFragment or AddAddressFragment
 * as dialogs. onResume attaches the text watcher and focus listener and onPause removes them and
 * cancels the pending search, so searches start only while resumed.
 */
package booking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.renrinex.base.models.AddressSuggestion;
import com.renrinex.base.models.AddressType;
import com.renrinex.base.models.SearchLocation;
import com.mivobex.ui.base.activities.BaseActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import address.AddAddressFragment;
import analytics.AnalyticsTracker;
import app.fragment.ext.DialogUtils;
import app.log.AppLogger;
import app.log.ViewUtils;
import app.resources3.DrawableIds;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.AddressSearchBinding;
import app.ui.location.LocationFragment;
import progress.AlertDialogs;
import ui.decoration.DividerItemDecoration;

public class AddressSearchFragment extends BaseSupportScreenFragment<AddressSearchBinding, Void, LocationPresenter> implements LocationView {

    /**
     * Tag passed to AppLogger when the location lookup fails.
     */
    private static final String logTag = "bm.m";

    /**
     * Created only once in setupViews and kept in the fragment, so its items outlive a recreated
     * view and onViewCreated can show them again.
     */
    private SuggestionAdapter suggestionAdapter;

    /**
     * Set to the inverse of the input's focus in onSearchFocusChanged; while true the watcher
     * schedules nothing, so text set without focus starts no search.
     */
    private boolean ignoreTextChanges;

    /**
     * Read from the arguments; false unless built by newInstanceWithHasAddress(true). It decides
     * whether searchContainer is shown and is passed on to AddAddressFragment.
     */
    private boolean hasAddress;
    /**
     * Read from the arguments; null when the fragment came from newInstanceWithHasAddress.
     */
    private AddressType addressType;

    // Delays the search until typing pauses.
    private Timer searchTimer;

    /**
     * Each edit replaces the pending Timer, so only the last edit within 300 ms reaches the
     * presenter; typing "abcde" quickly yields one search for "abcde", not five.
     */
    private final TextWatcher textWatcher = new TextWatcher()
    {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void afterTextChanged(final Editable s)
        {
            if (!ignoreTextChanges) {
                // Cancelling drops the task scheduled by the previous edit if it has not run yet.
                if (searchTimer != null) {
                    searchTimer.cancel();
                }

                // A fresh Timer per edit, because a cancelled Timer cannot schedule again.
                searchTimer = new Timer();
                final String typed = s.toString();
                // The task runs on the Timer's own background thread, so it touches no views and
                // only posts work to the UI thread.
                searchTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The fragment may have been detached or its activity closed during
                            // the 300 ms wait; then nothing is posted.
                            Activity activity = getActivity();
                            if (activity == null || activity.isFinishing()) {
                                return;
                            }

                            // A search needs more than 3 characters: "abcd" searches, while "abc"
                            // clears the results. The text is the one copied when this change was
                            // made on the UI thread.
                            if (typed.length() > 3) {
                                // Kept as a String, so the posted search uses this text even
                                // if the Editable changes before it runs.
                                final String query = typed;
                                activity.runOnUiThread(() -> search(query));
                            } else {
                                activity.runOnUiThread(() -> clearResults());
                            }
                        }

                        // Runs on the UI thread, where isActive guards against the view having
                        // gone between posting and running. Progress replaces the list and empty
                        // label until showSuggestions or showSuggestionsError hides it.
                        private void search(String query) {
                            if (isActive()) {
                                binding.progress.setVisibility(View.VISIBLE);
                                binding.list.setVisibility(View.GONE);
                                binding.label.setVisibility(View.GONE);

                                presenter.searchAddresses(query);

                                AnalyticsTracker.getInstance().trackLocationSearch(query);
                            }
                        }

                        // Used when the text has 3 characters or fewer: empties the adapter and
                        // brings back submitButton, the location button, in place of results.
                        private void clearResults() {
                            if (isActive()) {
                                binding.progress.setVisibility(View.GONE);
                                suggestionAdapter.clearItems();
                                binding.list.setVisibility(View.GONE);
                                binding.label.setVisibility(View.GONE);
                                binding.submitButton.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 300);
            }

            // Update the clear button visibility when the view changes.
            binding.searchButton.setVisibility((binding.searchInput.getText().length() > 0) ? View.VISIBLE : View.GONE);
        }
    };

    public AddressSearchFragment()
    {

    }

    /**
     * Sets only the address type argument, so hasAddress reads as false in onViewCreated.
     */
    public static Fragment newInstanceWithType(AddressType addressType) {
        Fragment fragment = new AddressSearchFragment();
        Bundle args = new Bundle();
        args.putParcelable("argument_address_type", addressType);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Sets only the has-address flag, so addressType reads as null in onViewCreated.
     */
    public static Fragment newInstanceWithHasAddress(boolean hasAddress) {
        Fragment fragment = new AddressSearchFragment();
        Bundle args = new Bundle();
        args.putBoolean("argument_user_has_address", hasAddress);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Either asks for the fine location permission or, once it is held, reads the fused provider's
     * last known location; a result goes to onLocationReceived and a failure to onLocationError.
     */
    private void requestCurrentLocation ()
    {
        // Below API 23 the permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && ContextCompat.checkSelfPermission(getContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
            ) {
            // Request code 100 is the one onRequestPermissionsResult checks before calling this
            // method again.
            requestPermissions(new String[] { "android.permission.ACCESS_FINE_LOCATION" }, 100);
        }
        else {
            com.google.android.gms.location.FusedLocationProviderClient locationTask = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(getContext());
            showMessage(StringResources.finding_location);

            locationTask.getLastLocation()
                .addOnSuccessListener(result -> onLocationReceived((Location) result))
                .addOnFailureListener(e -> onLocationError(e));

            // Tracked only on this branch, so a permission prompt alone records no event.
            AnalyticsTracker.getInstance().trackEvent(StringResources.event_current_location);
        }
    }

    /**
     * Target of the settings dialog shown when no location provider is enabled.
     */
    private void openLocationSettings () {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    private void onLocationReceived (Location location) {
        // The last known location might be null.
        if (location != null) {
            // Progress and keyboard are left as they are here; showLocation and showSearch both
            // call hideProgress.
            presenter.checkLocation(location.getLatitude(), location.getLongitude());
        }
        else {
            hideProgress();
            ViewUtils.hideKeyboard(getContext(), this.binding.searchInput);

            // A null fix with GPS or network enabled means no fix is available yet; with both
            // disabled, or no LocationManager, the user is offered the settings screen instead.
            LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

            // Location services might be disabled.
            if (locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                showError(getString(StringResources.error_location_unavailable));
            }
            else {
                // The positive action opens location settings, and cancel or a tap outside just
                // dismisses the dialog.
                final AddressSearchFragment that = this;
                attachDialog(new AlertDialogs.DialogBuilder(getContext(), getString(StringResources.location_disabled_message))
                             .setPositiveText(getString(StringResources.open_settings))
                             .setPositiveAction(() -> that.openLocationSettings())
                             .setNegativeText(getString(StringResources.cancel))
                             .setCancelable(true)
                             .build()
                             .create());
            }
        }
    }

    /**
     * Logs the failure, then resets the UI as a null fix with providers enabled does, showing the
     * unavailable-location error.
     */
    private void onLocationError (Exception exception) {
        AppLogger.logExceptionOnly(logTag, exception);

        hideProgress();
        ViewUtils.hideKeyboard(getContext(), this.binding.searchInput);

        showError(getString(StringResources.error_location_unavailable));
    }

    /**
     * Regaining focus with text present reruns the search at once, without the 300 ms debounce;
     * losing focus sets ignoreTextChanges so later edits schedule nothing.
     */
    private void onSearchFocusChanged (View view, boolean hasFocus) {
        if (hasFocus && this.binding.searchInput.getText().length() >  0) {
            this.binding.progress.setVisibility(View.VISIBLE);
            this.presenter.searchAddresses(this.binding.searchInput.getText().toString());
        }

        this.ignoreTextChanges = !hasFocus;
        this.binding.searchButton.setVisibility((this.binding.searchInput.getText().length() > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the clicked row back to its AddressSuggestion and ignores a view with no item; the
     * choice goes to presenter.checkAddressValidation and is logged with its id, description and
     * source.
     */
    private void onSuggestionClicked (View view) {
        AddressSuggestion item = (AddressSuggestion) suggestionAdapter.getItemForView(view, binding.list);

        if (item != null) {
            showMessage(StringResources.checking_address);
            presenter.checkAddressValidation(item);

            AnalyticsTracker.getInstance().trackEvent(StringResources.event_suggestion_selected,
                                                      (new Pair<String, Object>("id", item.getId())),
                                                      (new Pair<String, Object>("description", item.getDescription())),
                                                      (new Pair<String, Object>("source", item.getSource())));
        }
    }

    /**
     * Wired to clearButton in setupViews; leaves this screen by popping the back stack.
     */
    private void onUseLocationClicked (View view) {
        popBackStackSafely();
    }

    /**
     * Wired to searchButton. Setting the text to null also fires the watcher, which, unless
     * changes are ignored, schedules clearResults because empty text is under four characters.
     */
    private void onClearClicked (View view) {
        this.binding.submitButton.setVisibility(View.VISIBLE);
        this.binding.progress.setVisibility(View.GONE);
        this.binding.searchInput.setText(null);
        // If the input was unfocused, this focus change sets ignoreTextChanges back to false, and
        // with empty text no search starts.
        this.binding.searchInput.requestFocus();
        this.binding.list.setVisibility(View.GONE);
        this.binding.label.setVisibility(View.GONE);

        AnalyticsTracker.getInstance().trackEvent(StringResources.event_search_cleared);
    }

    private void onLocationButtonClicked (View view) {
        requestCurrentLocation();
    }

    /**
     * A non-null result opens LocationFragment for its latitude and longitude; null shows a
     * not-found message dialog.
     */
    @Override
    public void showSearch (SearchLocation result) {
        hideProgress();

        if (result != null) {
            showDialogFragment(LocationFragment.newInstance(new LatLng(result.getLat(), result.getLng())), true);
        }
        else {
            final BaseActivity host = (BaseActivity) getActivity();
            attachDialog(DialogUtils.showMessageDialog(host, getString(StringResources.error_location_not_found)));
        }
    }

    /**
     * Hides only the progress; the list and label keep their last state.
     */
    @Override
    public void showSuggestionsError (String error) {
        this.binding.progress.setVisibility(View.GONE);
        showError(resolveString(error, StringResources.error_address_search));
    }

    /**
     * Called from onViewCreated after hasAddress is read, since searchContainer's visibility
     * depends on it.
     */
    private void setupViews () {
        this.binding.searchContainer.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
        this.binding.searchInput.requestFocus();
        ViewUtils.showKeyboard(getContext(), this.binding.searchInput);

        // Reusing the adapter keeps earlier suggestions across view recreation.
        if (this.suggestionAdapter == null) {
            this.suggestionAdapter = new SuggestionAdapter();
        }
        this.binding.list.setNestedScrollingEnabled(false);
        this.binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.list.setAdapter(this.suggestionAdapter);
        this.binding.list.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.divider));

        // The adapter reports the clicked row's root view, which onSuggestionClicked turns back
        // into an item.
        this.suggestionAdapter.setListener(view -> onSuggestionClicked(view));

        // clearButton leaves the screen, searchButton clears the query, and submitButton starts
        // the current-location lookup.
        this.binding.clearButton.setOnClickListener(view -> onUseLocationClicked(view));
        this.binding.searchButton.setOnClickListener(view -> onClearClicked(view));
        this.binding.submitButton.setOnClickListener(view -> onLocationButtonClicked(view));
    }

    /**
     * Hides the location button and progress, loads the adapter, then fades between the list and
     * the empty label.
     */
    @Override
    public void showSuggestions (List list) {
        this.binding.submitButton.setVisibility(View.GONE);
        this.binding.progress.setVisibility(View.GONE);

        this.suggestionAdapter.setItems(list);
        // The footer is shown only when the first suggestion's source is "gmaps"; [gmaps, other]
        // shows it, [other, gmaps] does not, and an empty list never reaches get(0).
        this.suggestionAdapter.setShowFooter(!list.isEmpty() && ((AddressSuggestion) list.get(0)).getSource().equals("gmaps"));

        if (list.isEmpty()) {
            ViewUtils.fadeOutAndHide(this.binding.list);
            ViewUtils.fadeIn(this.binding.label);
        }
        else {
            ViewUtils.fadeIn(this.binding.list);
            ViewUtils.fadeOutAndHide(this.binding.label);
        }
    }

    @Override
    protected LocationPresenter createPresenter () {
        return new LocationPresenter(this);
    }

    @Override
    protected AddressSearchBinding createBinding (LayoutInflater inflater, ViewGroup container) {
        return AddressSearchBinding.inflate(inflater, container, false);
    }

    @Override
    protected int getScreenNameRes () {
        return StringResources.title_address_search;
    }

    @Override
    public void onPause () {
        super.onPause();

        // Cancelled so a search queued before pausing cannot run while paused; onResume does not
        // recreate the Timer, the next edit does.
        if (this.searchTimer != null) {
            this.searchTimer.cancel();
            this.searchTimer = null;
        }

        // This pairs with addTextChangedListener in onResume. Listeners are not de-duplicated, so adding
        // without removing would run each search twice.
        this.binding.searchInput.removeTextChangedListener(this.textWatcher);
        // Removed along with the watcher; onResume sets both again.
        this.binding.searchInput.setOnFocusChangeListener(null);
        ViewUtils.hideKeyboard(getContext(), this.binding.searchInput);
    }

    /**
     * Only request code 100 with the first result granted retries; a denial or an empty result
     * does nothing further.
     */
    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100
            && grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // The permission is now held, so this call takes the location-reading branch.
            requestCurrentLocation();
        }
    }

    /**
     * Reattaches what onPause removed and refreshes searchButton, since the text could change
     * while no watcher was listening.
     */
    @Override
    public void onResume () {
        super.onResume();

        this.binding.searchInput.addTextChangedListener(this.textWatcher);

        AddressSearchFragment that = this;
        this.binding.searchInput.setOnFocusChangeListener((view, isFocused) -> that.onSearchFocusChanged(view, isFocused));
        this.binding.searchButton.setVisibility((this.binding.searchInput.getText().length() > 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides progress and opens AddAddressFragment for the location, passing along hasAddress and
     * addressType from the arguments.
     */
    @Override
    public void showLocation (com.renrinex.base.models.Location location) {
        hideProgress();

        showDialogFragment(AddAddressFragment.newInstance(hasAddress, location, addressType), true);
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();

        // Both keys are read whichever factory was used; a missing boolean gives false and a
        // missing parcelable gives null.
        hasAddress = args.getBoolean("argument_user_has_address");
        addressType = (AddressType) args.getParcelable("argument_address_type");

        setupViews();

        // Show the suggestions the adapter still holds.
        if (suggestionAdapter.getItemCount() > 0) {
            showSuggestions(suggestionAdapter.getItems());
        }
    }
}
