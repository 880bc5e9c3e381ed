/*
 * Robolectric tests that hand deep links to SplashActivity while signed in and check which screen
 * BookingActivity ends up showing. Setup boots the host, keeps an api session token for
 * server-side arrangements, and signs the app in. receive starts Splash with the given intent and
 * follows it to the next activity. The two open overloads wait for a fragment class by name, and
 * the three-argument one also waits for text from the link's data. Links arrive as ACTION_VIEW
 * with https or massage-scheme URIs, or as ACTION_MAIN with a "uri" or "argument_push_url" extra.
 * Some tests also check that the stored link in PreferencesManager is left null once it has been
 * handled.
 */
package com.mivobex.ui.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.mivobex.AppHost;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.features.booking.BookingActivity;

import home.HomeTabsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Deep links as the app receives them: an intent to SplashActivity while signed in; the home screen
 * opens the stored link once the user is loaded (DL0-DL21; favourites: the launcher's link).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class DeepLinkTest {

    /**
     * The api session of the demo user, used for calls that arrange server data (bookings,
     * conversations) independently of the app's own sign-in.
     */
    private String token;

    @Before
    public void boot() throws Exception {
        AppHost.boot();
        token = AppHost.session("demo@example.com", "demo1234");
        AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
    }

    /** The demo user's booking of tomorrow (a Swedish massage with Anna K): its id. */
    private long booking() throws Exception {
        // Each call books once more through the api and returns the new booking's id, which the
        // links embed.
        return AppHost.book(token, 1).get("id").getAsLong();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    private static Activity receive(Intent intent) throws Exception {
        // setClass aims the intent at SplashActivity while keeping its action, data and extras
        // exactly as the link carries them.
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // setup drives Splash to resumed; follow returns the activity it moves on to.
        return AppHost.follow(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
    }

    private static Activity open(String link, Class<? extends Fragment> screen) throws Exception {
        Activity home = receive(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // The wait comes before the assertions so that a slow screen is not reported as missing,
        // and describe(home) explains any failure.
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
        // After the launcher link is opened, no link is left stored for a later start.
        assertEquals(null, PreferencesManager.getInstance().getDeepLinking());
    }

    @Test
    public void tappedPushOpensItsUrl() throws Exception {
        // A push URL in the extra is routed like a VIEW link to the same path, here ending on
        // Loyalty.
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
        // The link carries an amount and an expiry far in the future, so the offer is still valid
        // when the screen opens.
        Activity home = open("https://urban.example/birthday?discountAmount=10&expiresAt=2099-01-01T00:00:00Z",
                discount.DiscountFragment.class);
        // Close returns to the home screen under the offer.
        AppHost.tap(AppHost.findTextOnScreen("Close"));
        // Close must remove DiscountFragment and leave the home tabs showing under it.
        AppHost.waitFor(() -> AppHost.find(home, discount.DiscountFragment.class) == null);
        assertNull(AppHost.describe(home), AppHost.find(home, discount.DiscountFragment.class));
        assertTrue(AppHost.describe(home), AppHost.find(home, HomeTabsFragment.class).requireView().isShown());
    }

    @Test
    public void categoryLinkOpensTheCategory() throws Exception {
        open("https://urban.example/categories/massage", app.booking.categories.BookCategoriesFragment.class);
    }

    /** Opens the link, then waits for its screen to show the link's data. */
    private static Activity open(String link, Class<? extends Fragment> screen, String text) throws Exception {
        Activity home = open(link, screen);
        AppHost.waitFor(() -> AppHost.findText(AppHost.find(home, screen).requireView(), text) != null);
        assertNotNull(AppHost.describe(home), AppHost.findText(AppHost.find(home, screen).requireView(), text));
        return home;
    }

    @Test
    public void basketLinkOpensTheBookingsShop() throws Exception {
        long id = booking();
        // The path holds the booking id twice, the second time prefixed "eb". For id 7 it reads
        // /account/bookings/7/basket/eb7, and the shop is expected to list Massage oil 100ml.
        open("https://urban.example/account/bookings/" + id + "/basket/eb" + id, app.checkout.EcomCheckoutFragment.class,
                "Massage oil 100ml");
    }

    @Test
    public void bookingLinkOpensTheBooking() throws Exception {
        // An unknown id: the message, then the user is back on the bookings the link opened under it.
        Activity link = receive(new Intent(Intent.ACTION_VIEW, Uri.parse("https://urban.example/bookings/999999")));
        AppHost.waitFor(() -> "This appointment can't be found".equals(ShadowToast.getTextOfLatestToast())
                && AppHost.find(link, app.booking.details.AppointmentDetailFragment.class) == null);
        assertEquals("This appointment can't be found", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.describe(link), AppHost.find(link, app.booking.details.AppointmentDetailFragment.class));
        assertTrue(AppHost.describe(link), AppHost.find(link, app.bookings.AppointmentsTabsFragment.class).requireView().isShown());
        // A real booking id then opens AppointmentFragment, which shows its therapist.
        open("https://urban.example/bookings/" + booking(), app.appointment.AppointmentFragment.class, "Anna K");
    }

    @Test
    public void videoCallLinkStartsTheBookingsCall() throws Exception {
        long id = booking();
        // The massage-scheme video-call link must start the call screen for this booking. The
        // check compares the Order extra's id with the id booked.
        Activity call = receive(new Intent(Intent.ACTION_VIEW, Uri.parse("massage://bookings/" + id + "/video-call")));
        String screen = com.mivobex.ui.features.video.call.VideoCallFragment.class.getName();
        AppHost.waitFor(() -> AppHost.fragments(call).contains(screen));
        assertTrue(AppHost.describe(call), AppHost.fragments(call).contains(screen));
        assertEquals(id, ((com.renrinex.base.models.Order) call.getIntent().getSerializableExtra("argument_booking")).getId());
    }

    @Test
    public void giftsLinkOpensTheGiftCards() throws Exception {
        open("https://urban.example/vouchers", app.giftcard.GiftCardTabsFragment.class);
    }

    @Test
    public void redeemLinkFillsInTheCode() throws Exception {
        // A code in the query is filled into Redeem's field, and the text check finds it there.
        open("https://urban.example/redeem?code=GIFT20", app.redeem.RedeemFragment.class, "GIFT20");
        // A wrong code from the app's own scheme: Redeem says so, and the credit stays.
        Activity home = open("massage://redeem?code=NOPE99", app.redeem.RedeemFragment.class, "NOPE99");
        // Tapping Redeem's button submits NOPE99, and the screen must say the code isn't valid.
        AppHost.tap(app.ui.binding.ScrollFormBinding2.bind(AppHost.find(home, app.redeem.RedeemFragment.class).requireView()).button);
        AppHost.waitFor(() -> AppHost.findTextOnScreen("This code isn't valid") != null);
        assertNotNull(AppHost.describe(home), AppHost.findTextOnScreen("This code isn't valid"));
    }

    @Test
    public void inviteLinkRedeemsItsCode() throws Exception {
        Activity home = receive(new Intent(Intent.ACTION_VIEW, Uri.parse("https://urban.example/i/GIFT20")));
        // An /i/ link redeems its code straight away and reports the credit added.
        String credited = "£20 of credit has been added to your account.";
        AppHost.waitFor(() -> AppHost.findTextOnScreen(credited) != null);
        assertNotNull(AppHost.describe(home), AppHost.findTextOnScreen(credited));
    }

    @Test
    public void messagesLinkOpensTheConversation() throws Exception {
        // booking() runs first to give the demo user a booking with worker 11 before the
        // conversation with that worker is created.
        booking();
        // Conversation init answers with conversation_id, which becomes the last path segment of
        // the messages link.
        String conversation = com.google.gson.JsonParser.parseString(AppHost.call("POST", "/v2/instant-messaging/conversations/init",
                token, "{\"participants\":[{\"id\":11,\"userType\":\"worker\"}]}")).getAsJsonObject().get("conversation_id").getAsString();
        open("https://urban.example/messages/" + conversation, app.chat2.ChatFragment.class, "Anna K");
    }

    @Test
    public void promoLinkCopiesTheCode() throws Exception {
        Activity home = receive(new Intent(Intent.ACTION_VIEW, Uri.parse("https://urban.example/promo?code=WELCOME10")));
        AppHost.waitFor(() -> AppHost.texts(home).contains("Promo code copied"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Promo code copied"));
        // The code is expected as the text of the clipboard's first clip item.
        assertEquals("WELCOME10", ((android.content.ClipboardManager) home.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void specialityLinkOpensTheTreatment() throws Exception {
        open("https://urban.example/specialities/swedish-massage", app.speciality.TreatmentDetailsFragment.class, "Swedish Massage");
    }

    @Test
    public void therapistLinkOpensTheProfile() throws Exception {
        open("https://urban.example/therapists/11", therapist.TherapistDetailsFragment.class, "Anna K");
    }

    @Test
    public void therapistShortUrlLinkOpensTheProfile() throws Exception {
        open("https://urban.example/p/anna-k", therapist.TherapistDetailsFragment.class, "Anna K");
    }

    @Test
    public void unknownLinkLeavesHome() throws Exception {
        // An unknown path leaves the user on home: nothing is pushed on the back stack, no
        // activity is started, and no link stays stored.
        Activity home = receive(new Intent(Intent.ACTION_VIEW, Uri.parse("https://urban.example/nowhere/42")));
        assertEquals(AppHost.describe(home), BookingActivity.class, home.getClass());
        assertEquals(AppHost.describe(home), 0,
                ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getBackStackEntryCount());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertNull(PreferencesManager.getInstance().getDeepLinking());
    }
}
