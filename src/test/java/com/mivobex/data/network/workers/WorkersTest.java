package com.mivobex.data.network.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
        AppHost.waitFor(() -> PreferencesManager.getInstance().getSupportedLanguages() != null
                && !PreferencesManager.getInstance().getSupportedLanguages().isEmpty());
        assertEquals(3, PreferencesManager.getInstance().getSupportedLanguages().size());
        assertEquals("Français", PreferencesManager.getInstance().getSupportedLanguages().get(1).getLanguageName());
    }

    @Test
    public void leavingTheTimeScreenReleasesTheHeldSlot() throws Exception {
        String token = AppHost.session("demo@example.com", "demo1234");
        String basket = "/baskets/active/appointments/active";
        AppHost.call("POST", basket + "/services", token, "{\"specialities\":[{\"speciality_id\":101,\"duration_id\":1011}]}");
        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        android.widget.LinearLayout bar = home.findViewById(com.mivobex.R.id.home_tabs_bar);
        bar.getChildAt(BasketTab.BASKET.ordinal()).performClick();
        AppHost.waitFor(() -> AppHost.find(home, app.booking.timedetails.BookingTimeDetailsFragment.class) != null
                && AppHost.find(home, app.booking.timedetails.BookingTimeDetailsFragment.class).getView() != null
                && app.ui.binding.ListsBinding.bind(AppHost.find(home, app.booking.timedetails.BookingTimeDetailsFragment.class)
                        .requireView()).startButton.isShown());
        System.out.println("BASKET " + AppHost.describe(home));
        app.ui.binding.ListsBinding.bind(AppHost.find(home, app.booking.timedetails.BookingTimeDetailsFragment.class)
                .requireView()).startButton.performClick();
        AppHost.waitFor(() -> AppHost.find(home, app.therapist.availability.BookingTimeFragment.class) != null);
        System.out.println("TIME " + AppHost.describe(home));
        // The slot the user picks on the time screen is held in the basket.
        String at = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(2) + "T12:00:00.000Z";
        AppHost.call("PATCH", basket + "/slots", token, "{\"startTime\":\"" + at + "\"}");
        System.out.println("HELD " + AppHost.call("GET", basket, token, null));

        ((androidx.activity.ComponentActivity) home).getOnBackPressedDispatcher().onBackPressed();
        AppHost.waitFor(() -> {
            try {
                return !AppHost.call("GET", basket, token, null).contains("localisedStartsAt");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        System.out.println("AFTER " + AppHost.describe(home) + "\n" + AppHost.call("GET", basket, token, null));
        assertTrue(!AppHost.call("GET", basket, token, null).contains("localisedStartsAt"));
    }
}
