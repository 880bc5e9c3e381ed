/*
 * Checks the support hub reached from the Account tab. Setup books one order a day ahead so a next
 * booking exists, signs in, dismisses a prompt, opens the Account tab, taps the Support row and
 * waits until the hub shows its practitioner row. One test checks the hub's rows and the chat with
 * the booked practitioner. The other checks the live chat's no-agent dialog and the email intent,
 * which goes to an email app registered in the test.
 */
package chat4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;


import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The support hub (C6) and customer support (C7): its rows and online hours, the chat with the
 * practitioner of the next booking, the live-agent chat (stubs/livechat: no agent available) and the
 * support email.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class SupportTest {

    /**
     * The activity signed in during setup, shared by both tests.
     */
    private Activity home;

    @Before
    public void openSupport() throws Exception {
        AppHost.boot();
        AppHost.book(AppHost.session("demo@example.com", "demo1234"), 1);
        home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.answer("Not now");
        AppHost.openTab(home, BasketTab.ACCOUNT);
        // Waits for the account's email text so the menu has loaded before its row is tapped.
        AppHost.waitFor(() -> AppHost.texts(home).contains("demo@example.com"));
        AppHost.tapAccountRow(home, "Support");
        AppHost.waitFor(() -> AppHost.texts(home).contains("Contact practitioner"));
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void hubShowsItsRowsAndOpensThePractitionersChat() throws Exception {
        for (String row : new String[] {"Chat with us", "Email us", "FAQ", "We are online every day from 8am to 10pm"}) {
            assertTrue(AppHost.describe(home), AppHost.texts(home).contains(row));
        }

        // Searches only the activity's own window, not dialogs over it.
        AppHost.tap(AppHost.findText(home.getWindow().getDecorView(), "Contact practitioner"));
        // The chat must both be added as ChatFragment and show the practitioner's name from the
        // booking.
        AppHost.waitFor(() -> AppHost.fragments(home).contains(app.chat2.ChatFragment.class.getName())
                && AppHost.texts(home).contains("Anna K"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Anna K"));
    }

    @Test
    public void liveChatFindsNoAgentAndEmailGoesToSupport() throws Exception {
        AppHost.tap(AppHost.findText(home.getWindow().getDecorView(), "Chat with us"));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "No agents are available right now. Please try again later."));
        // Dismissed so that the next tap's top-window check finds the activity's window, not the
        // dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // The device has an email app.
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        // Registers an activity under a SENDTO mailto filter so the app can resolve an email
        // handler.
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("mailto");
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(mailApp, mail);
        AppHost.tap(AppHost.findText(home.getWindow().getDecorView(), "Email us"));

        // The app starts a chooser, and the email intent travels in its EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@example.com", email.getDataString());
        // The subject must begin with the fixed prefix; the rest of it is not checked.
        assertTrue(email.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Support request from user "));
    }
}
