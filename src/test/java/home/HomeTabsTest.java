/*
 * Tests the main activity's home tabs. Each test begins signed in on BookingActivity, checked in
 * setup. The tests tap the Bookings tab and wait for the appointments fragment, start a booking
 * intent with tab index 3 and check the favourites fragment, and hand the activity a watch
 * message, expecting a toast in reply.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.bookings.AppointmentsTabsFragment;
import app.deeplink3.WearMessenger;
import app.favourites.FavouritesFragment;

import booking5.BookingIntentBuilder;

import com.mivobex.AppHost;
import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.splash.SplashActivity;
import com.mivobex.ui.views.TabView;

import navigation.Navigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** H1, H2: the main activity's home tabs: the bar switches tabs, a tab index in the intent selects one; a watch's message. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class HomeTabsTest {

    /**
     * Signed-in BookingActivity from setup.
     */
    private Activity home;

    @Before
    public void signIn() throws Exception {
        AppHost.boot();
        home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        assertEquals(AppHost.describe(home), BookingActivity.class, home.getClass());
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void tabBarOpensTheBookingsTab() throws Exception {
        // Finds the "Bookings" label, then climbs to its enclosing TabView, the view that takes
        // the tap.
        View tab = AppHost.findText(home.getWindow().getDecorView(), "Bookings");
        while (!(tab instanceof TabView)) {
            tab = (View) tab.getParent();
        }
        AppHost.tap(tab);
        AppHost.waitFor(() -> AppHost.fragments(home).contains(AppointmentsTabsFragment.class.getName()));
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(AppointmentsTabsFragment.class.getName()));
    }

    @Test
    public void bookingIntentWithTabIndexOpensTheFavourites() throws Exception {
        // The intent starts a new activity, so follow gets the instance whose fragments are
        // checked.
        Navigator.startIntent(home, new BookingIntentBuilder(home).withTabIndex(3));
        Activity next = AppHost.follow(home);
        assertTrue(AppHost.describe(next), AppHost.fragments(next).contains(FavouritesFragment.class.getName()));
    }

    @Test
    public void watchMessageIsAnswered() throws Exception {
        // The Wearable host hands the main activity a message from a watch; the activity answers it.
        ((WearMessenger.MessageListener) home).onMessage("watch-node");
        // The toast is the activity's answer to the message.
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Message received", ShadowToast.getTextOfLatestToast());
    }
}
