/*
 * Robolectric tests of how a session ends: a log-out from the account settings, sessions the
 * api-server ends, and a remote config that demands an update. Each test boots the host first. The
 * first two tests sign in through signIn and check the outcome by the activity reached after a
 * tap, by the stored session token, and by the dialogs ShadowDialog records. The third never signs
 * in, so the update prompt is expected over the login screen.
 */
package com.mivobex.ui.base.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.ui.account.AccountSettingsFragment;

import com.mivobex.AppHost;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.login.LoginActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** S9: log out from the account settings, a session the api-server ends, a config that demands an update. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class SessionTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    /**
     * Signs in as the demo user and asserts the landing screen is BookingActivity, so a failed
     * sign-in is reported here with describe(home) as the message, not in a later step.
     */
    private static Activity signIn() throws Exception {
        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        assertEquals(AppHost.describe(home), BookingActivity.class, home.getClass());
        return home;
    }

    @Test
    public void logOutFromTheSettingsOpensLoginAndARelaunchStaysThere() throws Exception {
        Activity home = signIn();
        AppHost.openTab(home, BasketTab.ACCOUNT);
        AppHost.waitFor(() -> AppHost.texts(home).contains("demo@example.com"));
        // The profile header on the Account tab opens AccountSettingsFragment, where Log out is
        // found by its text.
        AppHost.tap(home.findViewById(app.resources3.ViewIds2.profileHeader));
        AppHost.waitFor(() -> AppHost.find(home, AccountSettingsFragment.class) != null);
        AppHost.tap(AppHost.findText(AppHost.find(home, AccountSettingsFragment.class).requireView(), "Log out"));

        Activity login = AppHost.follow(home);
        assertEquals(AppHost.describe(login), LoginActivity.class, login.getClass());
        // Logging out must clear the stored token. The relaunch below checks that Splash then
        // routes to Login instead of home.
        assertNull(PreferencesManager.getInstance().getSessionToken());
        Activity relaunched = AppHost.launch(SplashActivity.class);
        assertEquals(AppHost.describe(relaunched), LoginActivity.class, relaunched.getClass());
    }

    @Test
    public void aSessionTheServerEndedShowsTheDialogThatReturnsToLogin() throws Exception {
        Activity home = signIn();
        // Sessions are ended before Bookings opens, so the calls that tab makes are the ones the
        // server refuses.
        apiserver.ApiServer.endSessions();
        AppHost.openTab(home, BasketTab.BOOKINGS);
        // The home screen's session dialog, the topmost when two ended calls each showed one (other screens' calls
        // may show their own errors besides it).
        AppHost.waitFor(() -> sessionEnded(home) != null);
        AlertDialog dialog = sessionEnded(home);
        assertNotNull(AppHost.describe(home), dialog);
        AppHost.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        Activity login = AppHost.follow(home);
        assertEquals(AppHost.describe(login), LoginActivity.class, login.getClass());
    }

    /**
     * Keeps dialogs that are showing, whose wrapped base context is owner, and that contain the
     * session-ended message. reduce keeps the last match in the shown order. It returns null when
     * none match, which keeps the waitFor polling.
     */
    private static AlertDialog sessionEnded(Activity owner) {
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == owner
                && AppHost.findText(d.getWindow().getDecorView(), "Your session has ended. Please sign in again.") != null)
                .reduce((under, over) -> over).orElse(null);
    }

    @Test
    public void aConfigThatDemandsAnUpdateShowsTheUpdatePrompt() throws Exception {
        // The remote config sets forceUpdateAppVersionCode, and the splash is expected to treat it
        // as a version the app must be updated to.
        apiserver.ApiServer.setConfig("forceUpdateAppVersionCode", 99999);
        Activity login = AppHost.launch(SplashActivity.class);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // No one is signed in, so the launch ends on LoginActivity, and the update prompt is
        // expected as the latest dialog over it.
        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "A new version of the app is available. Please update to continue."));
    }
}
