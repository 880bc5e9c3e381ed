/*
 * Boots a fresh AppHost before the test and shuts it down after. The test signs in the demo
 * account from the splash screen and drives a CategoryNavigator for "massage" against the activity
 * returned by sign-in. It then checks that the category fragment is on screen with its title, two
 * treatments and its therapists tab.
 */
package app.booking.categories;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mivobex.AppHost;
import com.mivobex.ui.base.activities.BaseActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import navigation.CategoryNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** B3: a category page opened as its link opens it shows the category, its treatments and its therapists tab. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class BookCategoriesTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void categoryPageListsItsTreatments() throws Exception {
        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        // The cast relies on sign-in returning a BaseActivity, since navigate takes that type.
        new CategoryNavigator("massage").navigate((BaseActivity) home);
        // Waits for one treatment name first because the page fills in asynchronously; the asserts
        // below then read a screen that has already loaded.
        AppHost.waitFor(() -> AppHost.texts(home).contains("Swedish Massage"));

        // describe(home) is the failure message, so a failed assert prints what the screen held.
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(BookCategoriesFragment.class.getName()));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Massage"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Deep Tissue Massage"));
        // The basket is empty: the page has its therapists tab.
        AppHost.waitFor(() -> AppHost.texts(home).contains("Therapists"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Therapists"));
    }
}
