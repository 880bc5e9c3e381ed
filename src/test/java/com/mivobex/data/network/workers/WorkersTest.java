/*
 * Checks two background jobs through their visible effects. The first test launches the splash and
 * waits until PreferencesManager holds the supported languages. The second test fills the active
 * basket and later holds a start time through direct server calls using a session token. Between
 * those calls it signs in through the UI, opens the basket tab and reaches the booking time
 * screen. It then presses back and polls the server until the appointment no longer carries a
 * start time.
 */
package com.mivobex.data.network.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.mivobex.AppHost;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's WorkManager workers, run by WorkManager in the app's process (PB5, PB6). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class WorkersTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void startFetchesTheLanguagesAndStoresThem() throws Exception {
        AppHost.launch(SplashActivity.class);
        // The languages arrive only after launch, so the condition guards both null and empty
        // before reading the size.
        AppHost.waitFor(() -> PreferencesManager.getInstance().getSupportedLanguages() != null
                && !PreferencesManager.getInstance().getSupportedLanguages().isEmpty());
        assertEquals(3, PreferencesManager.getInstance().getSupportedLanguages().size());
        // Index 1 is checked, so the stored list must keep the server's order.
        assertEquals("Français", PreferencesManager.getInstance().getSupportedLanguages().get(1).getLanguageName());
    }

    @Test
    public void leavingTheTimeScreenReleasesTheHeldSlot() throws Exception {
        String token = AppHost.session("demo@example.com", "demo1234");
        String basket = "/baskets/active/appointments/active";
        // The basket gets a service before the UI starts, so the time details screen has an
        // appointment to show its start button for.
        AppHost.call("POST", basket + "/services", token, "{\"specialities\":[{\"speciality_id\":101,\"duration_id\":1011}]}");
        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        android.widget.LinearLayout bar = home.findViewById(com.mivobex.R.id.home_tabs_bar);
        // The bar's children follow BasketTab's declaration order, so the ordinal picks the basket
        // tab's view.
        AppHost.tap(bar.getChildAt(BasketTab.BASKET.ordinal()));
        // The button can exist before it is visible, so the test waits for both before tapping it.
        AppHost.waitFor(() -> selectTime(home) != null && selectTime(home).isShown());
        AppHost.tap(selectTime(home));
        AppHost.waitFor(() -> AppHost.find(home, app.therapist.availability.BookingTimeFragment.class) != null);
        // The time the user picks on this screen is held in the basket (as the slot grid's pick does).
        AppHost.call("PATCH", basket + "/slots", token, "{\"startTime\":\""
                + java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(2) + "T12:00:00.000Z\"}");
        // This confirms the PATCH took effect, so the later false result can only come from
        // leaving the screen.
        assertTrue(held(token, basket));

        ((androidx.activity.ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        // The release happens after the back press returns, so the server is polled rather than
        // checked once.
        AppHost.waitFor(() -> !held(token, basket));
        assertFalse(held(token, basket));
    }

    private static View selectTime(Activity home) {
        app.booking.timedetails.BookingTimeDetailsFragment time =
                AppHost.find(home, app.booking.timedetails.BookingTimeDetailsFragment.class);
        // This returns null until both the fragment and its view exist, so the waitFor lambda can
        // call it repeatedly without throwing.
        return time == null || time.getView() == null ? null : app.ui.binding.ListsBinding.bind(time.requireView()).startButton;
    }

    /** Whether the basket's appointment holds a start time on the server. */
    private static boolean held(String token, String basket) {
        try {
            // A plain substring match on the response body: any occurrence of localisedStartsAt
            // counts as held.
            return AppHost.call("GET", basket, token, null).contains("localisedStartsAt");
        } catch (Exception e) {
            // Wrapping the checked exception lets held be called inside the waitFor lambdas.
            throw new IllegalStateException(e);
        }
    }
}
