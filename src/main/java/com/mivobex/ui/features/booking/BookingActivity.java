/*
 * Hosts the booking flow: it owns one Order and shares it with its fragments, which drive it
 * through the screen interfaces this class implements. onCreate injects dependencies and restores
 * a saved Order; only when none was saved does it build one from the intent extras and pick the
 * first fragment. Selections such as date, therapist or gender filter change the Order and then
 * replace the current fragment. Session invalidation events arrive on the main thread and show a
 * dialog whose button logs out, and wearMessenger runs between onStart and onStop.
 */
package com.mivobex.ui.features.booking;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import booking.AddressSearchFragment;

import com.renrinex.base.models.Address;
import com.renrinex.base.models.GenderFilter;
import com.renrinex.base.models.Order;
import com.renrinex.base.models.Therapist;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.base.activities.BaseActivity;

import address.AddressCallback;

import app.address.edit.AddressStore;
import app.booking.details.AppointmentDetailFragment;
import app.booking.support.OrderHelper;
import app.booking4.CheckoutFragment;
import app.booking4.CheckoutView;
import app.booking5.BookingSummaryFragment;
import app.booking5.DateView;
import app.categories.DeliveryCategoriesFragment;
import app.categories.DeliveryCategoriesNavigator;
import app.deeplink3.WearMessenger;
import app.di.login.SignUpFragment;
import app.fragment.ext.FragmentExtensionsKt;
import app.fragment.ext.SupportHelper;
import app.init.AppInitializer;
import app.resources3.StringResources;
import app.therapists.search.TherapistFilterView;
import app.therapists3.TherapistSelectionFragment;

import analytics.AnalyticsTracker;

import discover.DiscoverFragment;
import discover.DiscoverHost;
import discover.CheckedLocationHost;

import di.ActivityInjectorsKt;

import booking5.BookingIntentBuilder;
import booking5.BookingScreen;

import io.reactivex.disposables.CompositeDisposable;

import home.HomeTabsFragment;

import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;

import navigation.Navigator;

import progress.AlertDialogs;

import session.SessionEvent;
import session.SessionEvents;

public class BookingActivity extends BaseActivity implements BookingScreen, CheckedLocationHost, TherapistFilterView, DateView, AddressCallback, CheckoutView, AddressStore, WearMessenger.MessageListener, DeliveryCategoriesNavigator, DiscoverHost {

    /**
     * Holds the session event subscription and is disposed in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private Order order;

    private WearMessenger wearMessenger;
    private AlertDialog sessionInvalidatedDialog;

    /**
     * Package-private so BookingActivityInjector can assign it; initPreferences fills it from the
     * singleton if it is still null.
     */
    PreferencesManager preferences;

    ConfigProvider configProvider;

    AnalyticsTracker analytics;

    AppInitializer sessionManager;

    /**
     * Set from the intent extras and read later by onBackPressed to decide whether back restarts
     * the flow.
     */
    private boolean displayAppointmentScreen = false;

    /**
     * Always starts a fresh Order and drops any current one. The address comes from the bundle
     * under "argument_location" if present, otherwise from the last stored address; with neither,
     * the order has no address and address search is shown.
     */
    private void loadAddress(final Bundle savedInstanceState) {
        this.order = new Order();
        Address address = null;

        if(savedInstanceState != null) {
            address = savedInstanceState.getParcelable("argument_location");
        }

        if(address == null) {
            address = this.preferences.getLastAddress();
        }

        if (null != address) {
            this.order.selectAddress(address);
        }
    }

    private void parseIntentExtras() {
        int tabIndex = 0;
        boolean isRebooking = false;
        boolean isFirstTimeUser = false;
        boolean isFromSplash = false;

        final Bundle arguments = getIntent().getExtras();

        // Without extras, a fresh order with the last stored address is used and every flag keeps
        // its default, e.g. tab 0.
        if (null == arguments) {
            this.loadAddress(null);
        }else{
            tabIndex = arguments.getInt("argument_tab_index", 0);
            this.order = (Order) arguments.getSerializable("argument_booking");
            isRebooking = arguments.getBoolean("argument_is_rebooking");
            isFirstTimeUser = arguments.getBoolean("argument_is_first_time_user");
            isFromSplash = arguments.getBoolean("argument_is_coming_from_splash_screen");
            displayAppointmentScreen = arguments.getBoolean("argument_should_display_appointment_screen");

            // The Order taken from the extras is kept only for the appointment screen or a
            // rebooking; otherwise loadAddress replaces it with a new Order that holds just the
            // address.
            if(!displayAppointmentScreen && !isRebooking) {
                this.loadAddress(arguments);
            }
        }

        // Screens are tried in order: appointment details if requested, then home tabs when a user
        // is logged in and the order has an address, otherwise address search. For example, a
        // logged-in user with no stored address lands on address search.
        if (displayAppointmentScreen) {
            replaceFragment(AppointmentDetailFragment.newInstance(order, true), true);
        } else if (null != preferences.getLoggedInUser() && this.order.hasAddress()) {
            if (isRebooking) {
                // Only rebookings re-initialize the order before the tabs open.
                order.init(true);
            }

            replaceFragment(HomeTabsFragment.newInstance(isRebooking, isFirstTimeUser, isFromSplash, tabIndex), !isFromSplash);
        } else {
            replaceFragment(AddressSearchFragment.newInstanceWithHasAddress(false), true);
        }
    }

    private void initSession() {
        sessionManager.start();
        SessionEvents.getInstance().getListeners().iterator().next();
    }

    private void handleEvent(final SessionEvent event) {
        // Only Invalidated events are acted on; every other event is ignored.
        if(event instanceof SessionEvent.Invalidated) {
            this.showSessionInvalidatedDialog();
        }
    }

    private void showUpdatePrompt() {
        SupportHelper.showUpdatePrompt(this);
    }

    private void resetFlow() {
        logout();
        SessionEvents.reset();
    }

    private void subscribeToEvents() {
        this.disposables.add(
                SessionEvents.getInstance().observe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> handleEvent((SessionEvent) event)));
    }

    /**
     * On recreation the session is started if the initializer reports it is not initialized, and
     * the Order written by onSaveInstanceState replaces the field. A null bundle on first launch
     * leaves order null, so onCreate parses the extras.
     */
    private void restoreState(final Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            if(!this.sessionManager.isInitialized()) {
                initSession();
            }

            if(savedInstanceState.containsKey("save_state_booking")) {
                this.order = (Order) savedInstanceState.getSerializable("save_state_booking");
            }

        }
    }

    private void showNextScreen() {
        // A logged-in user goes on to checkout, and a guest goes to incognito sign-up first.
        if (preferences.getLoggedInUser() != null) {
            showFragment(CheckoutFragment.newInstance());
        } else {
            showFragment(SignUpFragment.newInstanceIncognito(true));
        }
    }

    private void resetTimeSlotAndBasket() {
        // The time slot is always cleared, but the basket only for digital orders, so a
        // non-digital order keeps its basket when backing out of the summary.
        order.resetTimeSlot();
        if(!order.isDigital()) {
            return;
        }
        order.resetBasket();
    }

    private void showSessionInvalidatedDialog() {
        // Kept in a field so onPause can dismiss it; the button runs resetFlow.
        sessionInvalidatedDialog = new AlertDialogs.PleaseWaitAlertDialogBuilder(this, getString(StringResources.sessionInvalidatedMessage))
                .setButtonText(getString(StringResources.dialogButtonLabel))
                .setOnButtonClick(() -> resetFlow())
                .build()
                .show();
    }

    @Override
    public void showDate(final Date date) {
        order.selectTimeSlot(date);
        // Therapist selection is skipped when the basket already has all therapists selected or
        // the order is a smart booking.
        if (order.getBasket().hasAllTherapistsSelected() || order.isSmartBooking()) {
            showNextScreen();
        } else {
            replaceFragment(TherapistSelectionFragment.newInstance(), true);
        }
    }

    public void initPreferences() {
        // Falls back to the singleton if this runs before injection has set the field.
        if(null == preferences) {
            preferences = PreferencesManager.getInstance();
        }
    }

    @Override
    public void resetBooking() {
        OrderHelper.setSmartBookingFilter(order, null);
        order.getBasket().unselectTherapists();
        replaceFragment(TherapistSelectionFragment.newInstance(), true);
    }

    @Override
    public void setCheckedLocation(final String currencyId, final String timeZone, final String serviceAreaId, final String cityId, final String countryId) {

        order.setCurrencyId(currencyId);
        order.setTimezone(timeZone);
        order.setServiceAreaId(serviceAreaId);
        order.setCityId(cityId);
        order.setCountryId(countryId);
    }

    @Override
    public void setTherapist(final Therapist therapist) {
        order.getBasket().selectTherapist(therapist);
    }

    @Override
    public void onAddressSet(final Address address, final boolean isAddressOnDemand, final boolean isComingBackToCheckout) {
        // There are three routes: an on-demand address continues to delivery categories; returning
        // to checkout pops two back stack entries; otherwise the activity restarts itself with the
        // new address, keeps the first-time-user flag, and finishes.
        order.selectAddress(address);

        if (isAddressOnDemand) {
            replaceFragment(DeliveryCategoriesFragment.newInstance(), true);
        } else if (isComingBackToCheckout) {
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().popBackStack();
        } else {
            final Bundle bundle = getIntent().getExtras();
            Navigator.startIntent(this, new BookingIntentBuilder(this)
                    .withLocation(address)
                    .withFirstTimeUser(bundle != null && bundle.getBoolean("argument_is_first_time_user")));
            finish();
        }
    }

    @Override
    public void onMessage(final String message) {
        // Shows a toast, then forwards the message with the current session token through
        // wearMessenger.
        Toast.makeText(this, StringResources.messageReceived, Toast.LENGTH_SHORT).show();
        this.wearMessenger.sendMessage(getApplicationContext(), preferences.getSessionToken(), message);
    }

    @Override
    public void storeAddress(final Address address) {
        this.order.selectAddress(address);

        // The visible appointment details get the new address directly; otherwise the discover
        // fragment, if found, has its data-ready state reset. If the fragment it needs is missing,
        // only the order changes.
        if (isFragmentVisible(AppointmentDetailFragment.class.getName())) {
            final AppointmentDetailFragment appointmentDetailFragment = (AppointmentDetailFragment) getSupportFragmentManager().findFragmentByTag(AppointmentDetailFragment.class.getName());
            if(null == appointmentDetailFragment) {
                return;
            }
            appointmentDetailFragment.updateAddress(address);
        } else {
            final DiscoverFragment discoverFragment = (DiscoverFragment) getSupportFragmentManager().findFragmentByTag(DiscoverFragment.class.getName());
            if(null == discoverFragment) {
                return;
            }
            discoverFragment.resetDataReady();
        }
    }

    @Override
    public void refreshTimeSlots() {
        // Clears the chosen slot and replaces the current screen with a new booking summary,
        // without the back-stack flag used elsewhere.
        order.resetTimeSlot();
        replaceFragment(BookingSummaryFragment.newInstance(), false);
    }

    @Override
    public void hideFilters() {
        // Without a start time the flow returns to the booking summary; with one it moves ahead
        // through showNextScreen.
        if (order.getStartsAt() == null) {
            replaceFragment(BookingSummaryFragment.newInstance(), true);
        } else {
            showNextScreen();
        }
    }

    @Override
    public void setGenderFilter(final GenderFilter genderFilter) {
        // A new gender filter makes earlier therapist choices void, so they are cleared before the
        // event is tracked and the filter screen is left.
        OrderHelper.setSmartBookingFilter(order, genderFilter);
        order.getBasket().unselectTherapists();
        analytics.trackEvent(StringResources.genderFilterEvent, Pair.create("gender", genderFilter));
        hideFilters();
    }

    @Override
    public Order getLastOrder() {
        // The order this activity was opened with (a rebooking or an appointment), or the one
        // being built.
        return order;
    }

    @Override
    public void onUserDataLoaded(String title, String subtitle, String imageUrl, boolean isMember, String balance) {
        // This activity shows no user header.
    }

    @Override
    public Order getBooking() {
        // When no order exists, the flow restarts at the last stored address and the activity
        // finishes, but null is still returned to this caller.
        if(order == null) {
            initPreferences();
            Navigator.startIntent(this, new BookingIntentBuilder(this)
                    .withLocation(preferences.getLastAddress()));
            finish();
        }
        return order;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every attached fragment gets the result before the activity's default handling.
        FragmentExtensionsKt.dispatchActivityResult(getSupportFragmentManager().getFragments(), requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The summary and therapist screens clean up order state and then fall through to normal
        // back handling; appointment details handle back themselves and skip it.
        if (isFragmentVisible(BookingSummaryFragment.class.getName())) {
            resetTimeSlotAndBasket();
        } else if (isFragmentVisible(TherapistSelectionFragment.class.getName())) {
            OrderHelper.setSmartBookingFilter(order, null);
            order.getBasket().unselectTherapists();
        } else  if (isFragmentVisible(AppointmentDetailFragment.class.getName())) {
            final AppointmentDetailFragment appointmentDetailFragment = (AppointmentDetailFragment) getSupportFragmentManager().findFragmentByTag(AppointmentDetailFragment.class.getName());

            if(null != appointmentDetailFragment) {
                appointmentDetailFragment.handleBackPressed();

                return;
            }
        }

        // If the appointment screen was opened directly and the back stack is empty, back restarts the booking
        // flow at the last address instead of just closing.
        if (displayAppointmentScreen && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            Navigator.startIntent(this, new BookingIntentBuilder(this)
                    .withLocation(preferences.getLastAddress()));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before restoreState, which reads sessionManager, and before
        // super.onCreate.
        ActivityInjectorsKt.injectBooking(this);
        this.restoreState(savedInstanceState);

        super.onCreate(savedInstanceState);

        // Extras are parsed only when no saved Order was restored, so a recreated activity keeps
        // the order it was building.
        if(null == order) {
            this.parseIntentExtras();
        }

        this.wearMessenger = new WearMessenger();

        this.preferences.setLocalReminderDisplayed();

        this.subscribeToEvents();
    }

    @Override
    protected void onDestroy() {
        // Clears the disposables configProvider holds, including those from the fetchConfig calls
        // made in onStart.
        this.configProvider.clearDisposables();
        disposables.dispose();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (sessionInvalidatedDialog != null) {
            // Dismissed on pause so the dialog does not outlive the visible activity.
            sessionInvalidatedDialog.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved under the key that restoreState reads back on recreation.
        outState.putSerializable("save_state_booking", order);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        this.wearMessenger.start(this, this);
        // Config is fetched on every start. Once it is stored, the update prompt check runs.
        this.configProvider.fetchConfig(this::showUpdatePrompt);
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.wearMessenger.stop(this);
    }
}
