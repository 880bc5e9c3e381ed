/*
 * Opens the referral screen through a view intent, as a tapped link would, on a freshly signed-in
 * app, then checks its share buttons and its invite list. The referral code is read from the
 * backend's /me answer and must appear in the shared text. The second test first signs up a friend
 * through the backend and redeems the code as that friend, so the list has an entry before the
 * screen opens.
 */
package referral2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonParser;
import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Referral (R1, R2), signed in as the seed account: the refer link opens the referral scheme with its
 * share actions and, below it, the friends invited so far.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class ReferralTest {

    /**
     * Seed account's session token, used for the direct backend calls that read /me.
     */
    private String token;

    @Before
    public void signIn() throws Exception {
        AppHost.boot();
        // The activity returned by sign-in is not kept, because each test opens its own through
        // openReferLink.
        AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        token = AppHost.session("demo@example.com", "demo1234");
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    /** Taps the refer link (https://urban.example/refer): the app opens the referral screen. */
    private static Activity openReferLink() throws Exception {
        // The view intent is aimed at the splash activity by class, so the test does not depend on
        // how the link would be resolved.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://urban.example/refer"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The splash activity is built with that intent and set up, and follow returns the
        // activity it starts, which hosts the referral screen.
        Activity home = AppHost.follow(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        // The scheme's headline marks the screen as loaded.
        AppHost.waitFor(() -> AppHost.texts(home).contains("Give £15.00, get £15.00"));
        return home;
    }

    @Test
    public void referLinkShowsTheSchemeAndSharesTheCode() throws Exception {
        Activity home = openReferLink();
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Friends get £15.00 off their first booking"));
        // The generic error text must be absent, which shows the scheme loaded without error.
        assertFalse(AppHost.describe(home), AppHost.texts(home).contains("Default error message"));
        // The share buttons say what they do; Messenger, Telegram and WhatsApp show only where their apps are installed.
        app.ui.binding.ReferralBinding shares = AppHost.find(home, ReferralFragment.class).binding;
        // Each button is identified by its content description, not by its binding field name.
        assertTrue(shares.filterButton.isShown() && "Copy link".contentEquals(shares.filterButton.getContentDescription()));
        assertTrue(shares.shareButton.isShown() && "Share by email".contentEquals(shares.shareButton.getContentDescription()));
        assertTrue(shares.inviteButton.isShown() && "Share on Facebook".contentEquals(shares.inviteButton.getContentDescription()));
        // None of the three optional buttons is shown in the test environment.
        assertFalse(shares.infoButton.isShown() || shares.closeButton.isShown() || shares.helpButton.isShown());
        // The code comes from the backend, so the check does not depend on the screen showing it.
        String code = JsonParser.parseString(AppHost.call("GET", "/me", token, null)).getAsJsonObject()
                .get("referalCode").getAsString();
        // Share is looked up across the whole window, and tapping it starts a chooser.
        AppHost.tap(AppHost.findText(home.getWindow().getDecorView(), "Share"));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the extra text of the intent wrapped inside the chooser.
        String shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(code));
    }

    @Test
    public void invitesListShowsTheFriendWhoSignedUpWithTheCode() throws Exception {
        String code = JsonParser.parseString(AppHost.call("GET", "/me", token, null)).getAsJsonObject()
                .get("referalCode").getAsString();
        // Signs up a second account with no token; the token in the response is the friend's
        // session.
        String friend = JsonParser.parseString(AppHost.call("POST", "/v2/users", null, "{\"name\":\"Flo Friend\","
                + "\"email\":\"flo@example.com\",\"password\":\"flo12345\",\"homeCity_id\":\"london\"}"))
                .getAsJsonObject().get("token").getAsString();
        // Redeeming the seed account's code as the friend is what should make the friend appear
        // among the seed account's invites.
        AppHost.call("GET", "/credit/redeem?voucher=" + code, friend, null);

        // The screen opens only after the invite exists, so its first load includes it.
        Activity home = openReferLink();
        AppHost.waitFor(() -> AppHost.texts(home).contains("Flo Friend"));
        int index = AppHost.texts(home).indexOf("Flo Friend");
        assertTrue(AppHost.describe(home), index >= 0);
        // The row's status must be the text right after the name in the screen's text list, here
        // the signed-up status string.
        assertEquals(AppHost.describe(home), home.getString(app.resources3.StringResources.refereeStatusSignedUp),
                AppHost.texts(home).get(index + 1));
        // With an invite listed, the empty list's "Invite friends" is not shown.
        assertFalse(AppHost.describe(home), AppHost.texts(home).contains("Invite friends"));
    }
}
