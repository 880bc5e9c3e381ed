package com.mivobex.ui.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.mivobex.AppHost;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.features.booking.BookingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Deep links as the app receives them: an intent to SplashActivity while signed in; the home screen
 * opens the stored link once the user is loaded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class DeepLinkTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
        AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    private static Activity receive(Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return AppHost.follow(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
    }

    private static Activity open(String link, Class<? extends Fragment> screen) throws Exception {
        Activity home = receive(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        AppHost.waitFor(() -> AppHost.fragments(home).contains(screen.getName()));
        assertEquals(AppHost.describe(home), BookingActivity.class, home.getClass());
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(screen.getName()));
        return home;
    }

    @Test
    public void launcherIntentWithUriExtraOnTheAppSchemeIsStoredAndOpened() throws Exception {
        Activity home = receive(new Intent(Intent.ACTION_MAIN).putExtra("uri", "massage://favourites"));
        AppHost.waitFor(() -> AppHost.fragments(home).contains(app.favourites.FavouritesFragment.class.getName()));
        assertTrue(AppHost.describe(home),
                AppHost.fragments(home).contains(app.favourites.FavouritesFragment.class.getName()));
        assertEquals(null, PreferencesManager.getInstance().getDeepLinking());
    }

    @Test
    public void tappedPushOpensItsUrl() throws Exception {
        Activity home = receive(new Intent(Intent.ACTION_MAIN)
                .putExtra("argument_push_url", "https://urban.example/loyalty"));
        AppHost.waitFor(() -> AppHost.fragments(home).contains(loyalty.LoyaltyFragment.class.getName()));
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(loyalty.LoyaltyFragment.class.getName()));
    }

    @Test
    public void accountLinkSelectsTheAccountTab() throws Exception {
        open("https://urban.example/account", account2.ProfileFragment.class);
    }

    @Test
    public void bookingsLinkSelectsTheBookingsTab() throws Exception {
        open("https://urban.example/bookings", app.bookings.AppointmentsTabsFragment.class);
    }

    @Test
    public void loyaltyLinkOpensLoyalty() throws Exception {
        open("https://urban.example/loyalty", loyalty.LoyaltyFragment.class);
    }

    @Test
    public void referLinkOpensReferral() throws Exception {
        open("https://urban.example/refer", referral2.ReferralFragment.class);
    }

    @Test
    public void membershipLinkOpensTheSubscription() throws Exception {
        open("https://urban.example/membership", manage.subscription.ManageSubscriptionFragment.class);
    }

    @Test
    public void membershipSignupLinkOpensThePlans() throws Exception {
        open("https://urban.example/membership-signup", app.membership.MembershipPlansFragment.class);
    }

    @Test
    public void membershipPopoverLinkShowsThePlansSheet() throws Exception {
        open("https://urban.example/purchase-membership-popover", app.membership.MembershipBottomSheet.class);
    }

    @Test
    public void birthdayLinkOpensTheDiscount() throws Exception {
        open("https://urban.example/birthday?discountAmount=10&expiresAt=2099-01-01T00:00:00Z",
                discount.DiscountFragment.class);
    }

    @Test
    public void categoryLinkOpensTheCategory() throws Exception {
        open("https://urban.example/categories/massage", app.booking.categories.BookCategoriesFragment.class);
    }
}
