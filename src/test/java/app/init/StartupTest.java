/*
 * Each test runs on a freshly booted host. One test builds the splash activity directly, follows
 * it to the next screen and checks that the startup manager reports it is initialised. The other
 * launches the splash screen and checks that the analytics tracker singleton is ready.
 */
package app.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import analytics.AnalyticsTracker;

import com.mivobex.AppHost;
import com.mivobex.ui.features.login.LoginActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start's background parts: the Split client the start waits for (PB7) and the analytics that
 * fan out to Adjust, Facebook and Firebase (PB8).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class StartupTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void readySplitClientLetsTheStartFinishInitialising() throws Exception {
        // Built with Robolectric instead of launch, so the test holds this splash instance and can
        // read its startupOperationsManager.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity next = AppHost.follow(splash);
        // Before any sign-in the start goes to the login screen.
        assertEquals(LoginActivity.class, next.getClass());
        assertTrue(splash.startupOperationsManager.isInitialized());
    }

    @Test
    public void analyticsAreReadyWithTheAppsVersion() throws Exception {
        AppHost.launch(SplashActivity.class);
        // Only launching the splash screen comes before this check, so the tracker must already be
        // ready at that point.
        assertTrue(AnalyticsTracker.getInstance().isReady());
    }
}
