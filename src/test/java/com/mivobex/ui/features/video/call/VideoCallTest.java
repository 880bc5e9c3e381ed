/*
 * End-to-end Robolectric test of joining the video call of a booked digital treatment. It books
 * through the HTTP API at a fixed future hour, then drives the signed-in app from the bookings tab
 * to the booking's row, the video button and the options sheet. It ends on the call activity,
 * whose texts, control descriptions and requested permissions are checked. AppHost.boot before
 * each test and AppHost.shutdown after it bracket the host state the test shares with AppHost's
 * helpers.
 */
package com.mivobex.ui.features.video.call;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mivobex.AppHost;
import com.mivobex.R;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;
import home.HomeTabsFragment;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The video call of a digital booking (C5): from the booking's overview, the video button, the options
 * sheet's join, then the pre-call screen with the booking's times.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class VideoCallTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void overviewsVideoButtonOpensThePreCallScreenWithTheBookingsTimes() throws Exception {
        String token = AppHost.session("demo@example.com", "demo1234");
        // Two days ahead at 12:00 London time, cut to the hour, so the later "HH:mm" check has no
        // stray minutes; for example, on the 10th the start is the 12th at 12:00.
        ZonedDateTime start = ZonedDateTime.now(ZoneId.of("Europe/London")).plusDays(2).withHour(12)
                .truncatedTo(java.time.temporal.ChronoUnit.HOURS);
        // A digital treatment (the seed's video stretch session), booked as the app's checkout would.
        AppHost.call("POST", "/v3/orders", token, "{\"data\":{\"address_id\":\"addr1\",\"startsAt\":\"" + start.toInstant()
                + "\",\"basket\":[{\"speciality_id\":103,\"duration_id\":1031}]},\"paymentData\":{\"paymentMethodNonce\":\"tok_visa\"}}");
        // The booking already exists on the server when the app signs in, so the bookings list can
        // load it.
        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        // Declines with "Not now" the prompt that follows sign-in before the tab bar is used.
        AppHost.answer("Not now");
        ViewGroup bar = AppHost.find(home, HomeTabsFragment.class).requireView().findViewById(R.id.home_tabs_bar);
        // The tab bar's children are indexed by BasketTab's constant order, so the BOOKINGS
        // ordinal selects the bookings tab.
        AppHost.tap(bar.getChildAt(BasketTab.BOOKINGS.ordinal()));
        // The row is located by its day of the month as plain digits, e.g. "12" for the 12th, with
        // no leading zero.
        String day = String.valueOf(start.getDayOfMonth());
        AppHost.waitFor(() -> AppHost.findTextOnScreen(day) != null);
        View row = AppHost.findTextOnScreen(day);
        // Climbs from the matched text up to the RecyclerView's direct child, the whole row, which
        // is the view that takes the tap.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        AppHost.tap(row);
        // Confirms the notice shown on opening the booking, before its overview's "Video call"
        // button is searched for.
        AppHost.answer("I understand");
        AppHost.waitFor(() -> AppHost.findTextOnScreen("Video call") != null);
        AppHost.tap(AppHost.findTextOnScreen("Video call"));
        AppHost.waitFor(() -> AppHost.find(home, app.video.call.VideoCallOptionsDialog.class) != null);
        assertTrue(AppHost.screenTexts().toString(), AppHost.screenTexts().containsAll(java.util.List.of(
                "Join on this device", "Join from another device", "Share call link")));
        AppHost.tap(AppHost.findTextOnScreen("Join video call"));
        // follow gives the activity started from home, where the call screen lives.
        Activity call = AppHost.follow(home);
        AppHost.waitFor(() -> AppHost.find(call, VideoCallFragment.class) != null);

        // The expected range spans 30 minutes, matching the "30 mins" treatment; a 12:00 start
        // gives "12:00 - 12:30".
        String times = start.format(DateTimeFormatter.ofPattern("HH:mm")) + " - " + start.plusMinutes(30).format(DateTimeFormatter.ofPattern("HH:mm"));
        // endsWith because the text starts with something else before the comma, such as the date,
        // and only the time range is pinned down.
        assertTrue(AppHost.describe(call) + AppHost.texts(call), AppHost.texts(call).stream().anyMatch(t -> t.endsWith(", " + times)));
        assertTrue(AppHost.texts(call).toString(), AppHost.texts(call).contains("30 mins Video Stretch Session with Anna K"));
        // The call controls reuse the back and next button ids, so the assertions identify them by
        // content description.
        assertEquals("Turn camera on or off", call.findViewById(app.resources3.ViewIds2.controlsBackButton).getContentDescription());
        assertEquals("Mute or unmute microphone", call.findViewById(app.resources3.ViewIds2.controlsNextButton).getContentDescription());
        // Once camera and microphone are granted, the screen starts Twilio Video's local tracks (a host's native SDK).
        assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                Shadows.shadowOf(call).getLastRequestedPermission().requestedPermissions);
    }
}
