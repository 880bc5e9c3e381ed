package com.mivobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.favourites.FavouritesFragment;
import app.login2.LoginFragment;
import app.onboarding.OnboardingFragment;
import app.ui.binding.FormScreenBinding2;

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
        // The splash is not what remains on screen: with no session, the launch is expected to end
        // on LoginActivity hosting OnboardingFragment.
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(AppHost.fragments(screen).contains(OnboardingFragment.class.getName()));
        // A link tapped while signed out opens once the user has signed in.
        screen = AppHost.follow(Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("massage://favourites"))).setup().get());

        // A wrong password is refused with the server's reason; the seed account (with a saved home address) signs in.
        Activity login = AppHost.signIn(screen, "demo@example.com", "demo4321");
        // The refusal only shows after the sign-in call comes back, so waitFor polls for it. The
        // assert repeats the check so that a timeout fails with describe(login) as its message.
        AppHost.waitFor(() -> AppHost.texts(login).contains("The email or password is wrong"));
        assertTrue(AppHost.describe(login), AppHost.texts(login).contains("The email or password is wrong"));
        // Only input2 is retyped below, so the email that signIn entered must still be in input1
        // for the second attempt to use the seed account.
        FormScreenBinding2 form = FormScreenBinding2.bind(AppHost.find(login, LoginFragment.class).requireView());
        assertEquals("Email", form.input1.getHint().toString());
        assertTrue(form.input2.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        form.input2.setText("demo1234");
        AppHost.tap(AppHost.findText(form.getRoot(), "Log in"));
        // follow returns the activity that the login hands over to; a successful sign-in is
        // expected to land on BookingActivity.
        Activity home = AppHost.follow(login);
        assertEquals(AppHost.describe(home), BookingActivity.class, home.getClass());
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(HomeTabsFragment.class.getName()));
        // The favourites fragment comes from the link received while signed out, and it shows up
        // after the home tabs, so the test waits for it.
        AppHost.waitFor(() -> AppHost.fragments(home).contains(FavouritesFragment.class.getName()));
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(FavouritesFragment.class.getName()));
    }

    @Test
    public void relaunchWithASessionOpensTheMainScreen() throws Exception {
        // The returned activity is ignored; only the session left behind by this sign-in matters
        // for the relaunch.
        AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");

        // The splash is launched again with no shutdown in between, so the session from the
        // sign-in above is still in place.
        Activity relaunched = AppHost.launch(SplashActivity.class);
        assertEquals(AppHost.describe(relaunched), BookingActivity.class, relaunched.getClass());
        assertTrue(AppHost.describe(relaunched), AppHost.fragments(relaunched).contains(HomeTabsFragment.class.getName()));
    }
}
