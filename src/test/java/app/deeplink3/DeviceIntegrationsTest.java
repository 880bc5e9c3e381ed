/*
 * Boots the host, takes a session token and signs in through the UI before each test. The Wear
 * test reads BookingActivity's private wearMessenger by reflection and feeds it a hand-built
 * MessageEvent, then expects a toast. The shortcut test posts two favourites through the api and
 * opens the favourites tab. It waits for ShortcutManager to publish two dynamic shortcuts, checks
 * their link URIs, and starts the first one to confirm that it opens therapist details.
 */
package app.deeplink3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.google.android.gms.wearable.MessageEvent;
import com.mivobex.AppHost;
import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The device's integrations: the Wear relay (PB9) and launcher shortcuts for favourites (PB10). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class DeviceIntegrationsTest {

    private String token;
    private Activity home;

    @Before
    public void signIn() throws Exception {
        AppHost.boot();
        token = AppHost.session("demo@example.com", "demo1234");
        home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void watchMessageIsShownWhileTheHomeScreenRuns() throws Exception {
        // The listener BookingActivity registered with Wearable's message client while started.
        java.lang.reflect.Field field = BookingActivity.class.getDeclaredField("wearMessenger");
        // The field is private, so access must be enabled before it can be read.
        field.setAccessible(true);
        // field.get(home) works only if the signed-in activity is a BookingActivity or a subclass
        // of it.
        WearMessenger messenger = (WearMessenger) field.get(home);
        // A minimal MessageEvent with path "messaging", payload "hello" as bytes and a source node
        // id.
        messenger.onMessageReceived(new MessageEvent() {
            public int getRequestId() { return 1; }
            public String getPath() { return "messaging"; }
            public byte[] getData() { return "hello".getBytes(); }
            public String getSourceNodeId() { return "watch-1"; }
        });
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast is expected to show the messageReceived string resource, not the payload text.
        assertEquals(home.getString(app.resources3.StringResources.messageReceived), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesPublishLauncherShortcutsThatOpenTheApp() throws Exception {
        AppHost.call("POST", "/favourites", token, "{\"type\":\"worker\",\"type_id\":11}");
        AppHost.call("POST", "/favourites", token, "{\"type\":\"speciality\",\"type_id\":101}");
        AppHost.openTab(home, BasketTab.FAVOURITES);
        ShortcutManager shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        // Shortcuts are published after the favourites tab loads, so the test waits until there is
        // one per favourite.
        AppHost.waitFor(() -> shortcuts.getDynamicShortcuts().size() == 2);

        List<ShortcutInfo> published = shortcuts.getDynamicShortcuts();
        assertEquals(AppHost.describe(home), 2, published.size());
        // The worker favourite is expected first, as therapists/11, and the speciality second, as
        // specialities/101, matching the order of the posts.
        assertEquals("massage://therapists/11", published.get(0).getIntent().getDataString());

        assertEquals("massage://specialities/101", published.get(1).getIntent().getDataString());

        // The launcher starts the shortcut's intent: the app's link opens the therapist.
        RuntimeEnvironment.getApplication().startActivity(published.get(0).getIntent()
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        // The application starts the shortcut's intent with FLAG_ACTIVITY_NEW_TASK, as a start
        // from a non-activity context needs, and follow picks up the activity it opened.
        Activity opened = AppHost.follow(home);
        AppHost.waitFor(() -> AppHost.fragments(opened).contains(therapist.TherapistDetailsFragment.class.getName()));
        assertTrue(AppHost.describe(opened),
                AppHost.fragments(opened).contains(therapist.TherapistDetailsFragment.class.getName()));
    }
}
