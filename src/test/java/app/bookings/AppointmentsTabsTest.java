/*
 * Books an appointment for the demo account straight through AppHost before any UI starts. It then
 * signs in, dismisses the prompt and taps the bookings tab in the home tab bar. Finally it checks
 * that the appointments fragment is shown with the booking's start time.
 */
package app.bookings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.mivobex.AppHost;
import com.mivobex.R;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;
import home.HomeTabsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A1: the bookings tab lists the user's upcoming appointments. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class AppointmentsTabsTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void bookingsTabListsTheUpcomingAppointment() throws Exception {
        // The booking exists before launch, so the bookings tab has an entry to list when it first
        // loads.
        AppHost.book(AppHost.session("demo@example.com", "demo1234"), 2);
        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        // Answers the prompt that offers "Not now" so the tab bar underneath can be tapped.
        AppHost.answer("Not now");
        ViewGroup bar = AppHost.find(home, HomeTabsFragment.class).requireView().findViewById(R.id.home_tabs_bar);
        // The bar's children follow BasketTab's order, so BOOKINGS.ordinal() picks the bookings
        // tab's view.
        AppHost.tap(bar.getChildAt(BasketTab.BOOKINGS.ordinal()));
        AppHost.waitFor(() -> AppHost.texts(home).contains("Starts at 12:00"));

        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(AppointmentsTabsFragment.class.getName()));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Starts at 12:00"));
    }
}
