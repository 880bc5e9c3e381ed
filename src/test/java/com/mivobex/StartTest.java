package com.mivobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.favourites.FavouritesFragment;
import app.onboarding.OnboardingFragment;

import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.login.LoginActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import home.HomeTabsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * S1, S2, S4: a fresh install opens the onboarding; signing in there opens the home tabs (and a link received
 * while signed out); so does a relaunch then.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class StartTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void freshInstallOpensOnboardingAndSignInOpensTheHomeTabs() throws Exception {
        Activity screen = AppHost.launch(SplashActivity.class);
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(AppHost.fragments(screen).contains(OnboardingFragment.class.getName()));
        // A link tapped while signed out opens once the user has signed in.
        screen = AppHost.follow(Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("massage://favourites"))).setup().get());

        // The api-server's seed account (with a saved home address).
        Activity home = AppHost.signIn(screen, "demo@example.com", "demo1234");
        assertEquals(AppHost.describe(home), BookingActivity.class, home.getClass());
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(HomeTabsFragment.class.getName()));
        AppHost.waitFor(() -> AppHost.fragments(home).contains(FavouritesFragment.class.getName()));
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(FavouritesFragment.class.getName()));
    }

    @Test
    public void relaunchWithASessionOpensTheMainScreen() throws Exception {
        AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");

        Activity relaunched = AppHost.launch(SplashActivity.class);
        assertEquals(AppHost.describe(relaunched), BookingActivity.class, relaunched.getClass());
        assertTrue(AppHost.describe(relaunched), AppHost.fragments(relaunched).contains(HomeTabsFragment.class.getName()));
    }
}
