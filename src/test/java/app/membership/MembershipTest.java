/*
 * Exercises membership against the host, signing in twice before each test. One sign-in goes
 * through the api-server to get a session token for AppHost.call, and the other goes through the
 * app's UI. State is set up directly on the server and then checked on screen. The plans and the
 * subscription page are reached by deep links through SplashActivity, and joining and retrying a
 * payment are done by taps. Each outcome is confirmed on screen and by reading /me/subscriptions
 * back. One test checks, on its own, how LiveData updates posted from a worker thread add up.
 */
package app.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.MutableLiveData;
import app.basket.BasketFragment;
import app.extensions.ViewExtensionsKt;
import app.livedata.LiveDataUpdatesKt;
import app.membership.payment.MembershipPaymentFragment;
import app.resources3.StringResources;
import app.resources3.ViewIds2;
import app.ui.binding.ListItemsBinding;
import app.ui.binding.PaymentMethodsBinding;
import app.ui.binding.ToolbarListsBinding;

import com.google.gson.JsonParser;
import com.mivobex.AppHost;
import com.mivobex.ui.delegates.payment.ThreeDSecureWebViewActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import manage.subscription.ManageSubscriptionFragment;

import home.BasketTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Membership (M1-M3): the plans with their payment pages, joining a plan with a saved card, the
 * active subscription's screen, and the banner that offers the plans.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class MembershipTest {

    /**
     * Session token for the demo account, sent with each direct server call. The data it sets up
     * belongs to the same user the app shows.
     */
    private String token;
    /**
     * The activity the UI sign-in lands on. Only the basket-and-account test works from it; the
     * others open their own activity through links.
     */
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

    /** The card the user saved earlier (as the wallet's add-card screen stores it). */
    private String saveCard() throws Exception {
        // Posts a test card nonce ending in 4242 and returns the id from the response's card
        // object. Later screens show this card as "Card ending in 4242".
        return JsonParser.parseString(AppHost.call("POST", "/v2/billing/payment-methods", token,
                "{\"chargeTokenData\":{\"paymentMethodNonce\":\"tok_visa_4242\",\"gateway\":\"checkout\"}}"))
                .getAsJsonObject().getAsJsonObject("card").get("id").getAsString();
    }

    /**
     * Builds a VIEW intent for the link, aimed explicitly at SplashActivity, and follows the
     * splash to the activity it opens. It then waits until a fragment of the given class is
     * present there and returns that activity.
     */
    private Activity open(String link, Class<?> screen) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity activity = AppHost.follow(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
        AppHost.waitFor(() -> AppHost.fragments(activity).contains(screen.getName()));
        return activity;
    }

    private PaymentMethodsBinding firstPlan(Activity activity) throws Exception {
        MembershipPlansFragment plans = AppHost.find(activity, MembershipPlansFragment.class);
        // The plan payment fragments are children of the plans fragment, so the first one is bound
        // only once the child list is non-empty.
        AppHost.waitFor(() -> !plans.getChildFragmentManager().getFragments().isEmpty());
        return PaymentMethodsBinding.bind(((MembershipPaymentFragment) plans.getChildFragmentManager()
                .getFragments().get(0)).requireView());
    }

    @Test
    public void joiningAPlanWithTheSavedCardShowsTheConfirmation() throws Exception {
        saveCard();
        Activity activity = open("https://urban.example/membership-signup", MembershipPlansFragment.class);
        PaymentMethodsBinding plan = firstPlan(activity);
        // A selected payment method means the saved card has loaded into the picker before the
        // screen is checked and tapped.
        AppHost.waitFor(() -> plan.paymentMethodPicker.getSelectedPaymentMethod() != null);
        // Opening the plans subscribes to none of them: no progress shows, and no button without a use.
        assertFalse(AppHost.screenTexts().toString(), AppHost.screenTexts().toString().contains("Subscribing to"));
        assertFalse(plan.tertiaryButton.isShown());
        assertTrue(AppHost.screenTexts().toString(), AppHost.screenTexts().contains("10% off every booking"));
        // Ticking the terms box is what sets this test apart from the refused case below, which
        // taps join without it.
        AppHost.tap(plan.termsCheckbox);
        AppHost.tap(plan.joinButton);
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Welcome to membership"));

        assertTrue(AppHost.describe(activity), AppHost.texts(activity).contains("You are now a monthly member"));
        assertEquals("Close", activity.findViewById(ViewIds2.mainButton).getContentDescription());
        // The server is read back, so the confirmation text alone cannot pass the test; the
        // subscription must be stored as active.
        assertTrue(AppHost.call("GET", "/me/subscriptions", token, null).contains("\"status\":\"active\""));
    }

    @Test
    public void joiningWithoutAgreeingToTheTermsIsRefused() throws Exception {
        saveCard();
        Activity activity = open("https://urban.example/membership-signup", MembershipPlansFragment.class);
        PaymentMethodsBinding plan = firstPlan(activity);
        AppHost.waitFor(() -> plan.paymentMethodPicker.getSelectedPaymentMethod() != null);
        AppHost.tap(plan.joinButton);
        AppHost.waitFor(() -> AppHost.texts(activity).contains(
                activity.getString(app.resources3.StringResources.agreeToTermsError)));

        assertTrue(AppHost.describe(activity), AppHost.texts(activity).contains(
                activity.getString(app.resources3.StringResources.agreeToTermsError)));
        // The exact empty list proves that the refused join created no subscription on the server,
        // not just that an error was shown.
        assertEquals("{\"subscriptions\":[]}", AppHost.call("GET", "/me/subscriptions", token, null));
    }

    @Test
    public void activeSubscriptionShowsItsPlanAndNextPayment() throws Exception {
        // The subscription is made directly on the server with the saved card and plan-monthly, so
        // this test checks only how an existing one is displayed.
        AppHost.call("POST", "/subscriptions", token, "{\"paymentMethod_id\":\"" + saveCard()
                + "\",\"plan_id\":\"plan-monthly\",\"termsAndConditionsAccepted\":true}");
        Activity activity = open("https://urban.example/membership", ManageSubscriptionFragment.class);
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Monthly"));

        assertTrue(AppHost.describe(activity), AppHost.texts(activity).contains("£9.99 / month"));
        assertTrue(AppHost.describe(activity), AppHost.texts(activity).contains("Card ending in 4242"));
        assertTrue(AppHost.describe(activity), AppHost.texts(activity).contains("Contact support"));
        // An active subscription shows no retry button; the past-due test below checks the
        // opposite.
        assertFalse(AppHost.describe(activity), AppHost.texts(activity).contains("Retry payment"));
    }

    @Test
    public void pastDueSubscriptionShowsItsPlanAndRetryPaysAfterTheIssuersCheck() throws Exception {
        // The card asks for 3-D Secure; the plan's first charge waited for a check the user left, so it is past due.
        String challenge = AppHost.call("POST", "/v2/billing/payment-methods", token,
                "{\"chargeTokenData\":{\"paymentMethodNonce\":\"tok_3ds_3220\",\"gateway\":\"checkout\"}}");
        // The first call returns a charge_id for the 3-D Secure challenge. Completing the
        // challenge by that id returns the saved card, and the card's id then pays the
        // subscription.
        String card = JsonParser.parseString(AppHost.call("POST", "/v2/billing/payment-methods/complete-challenge", token,
                "{\"charge_id\":\"" + JsonParser.parseString(challenge).getAsJsonObject().get("charge_id").getAsString() + "\"}"))
                .getAsJsonObject().getAsJsonObject("card").get("id").getAsString();
        AppHost.call("POST", "/subscriptions", token, "{\"paymentMethod_id\":\"" + card
                + "\",\"plan_id\":\"plan-monthly\",\"termsAndConditionsAccepted\":true}");
        Activity activity = open("https://urban.example/membership", ManageSubscriptionFragment.class);
        ListItemsBinding page = ListItemsBinding.bind(AppHost.find(activity, ManageSubscriptionFragment.class).requireView());
        // The retry button is bound from the subscription page and waited on, because its
        // appearance shows that the past-due state has loaded.
        AppHost.waitFor(() -> page.retryPayment.isShown());
        assertTrue(AppHost.describe(activity), AppHost.texts(activity).contains("Monthly"));
        assertTrue(AppHost.describe(activity), AppHost.texts(activity).contains("Card ending in 3220"));
        assertTrue(AppHost.describe(activity), AppHost.texts(activity).contains("Next payment"));
        assertEquals("Retry payment", page.retryPayment.getText().toString());

        AppHost.tap(page.retryPayment);
        // Retry opens the issuer's 3-D Secure page as a new activity, which follow returns.
        Activity issuer = AppHost.follow(activity);
        assertEquals(ThreeDSecureWebViewActivity.class, issuer.getClass());
        // The web view is looked up by id so that its client can be reached through its shadow.
        // The success address given to that client is the main API URL followed by the redirect
        // path and the session id.
        WebView web = issuer.findViewById(ViewIds2.webPageWebView);
        // The issuer's page passes the check and redirects to the success address.
        shadowOf(web).getWebViewClient().onPageStarted(web, activity.getString(StringResources.mainApiUrl)
                + "checkout-gateway-3ds-success-redirect?cko-session-id=sid_3220", null);
        // The processing notice is dismissed with OK. The test then waits for the retry button to
        // go and checks that the server now reports the subscription as active.
        AppHost.waitFor(() -> AppHost.findTextOnScreen("Your payment is being processed") != null);
        AppHost.tap(AppHost.findTextOnScreen("OK"));
        AppHost.waitFor(() -> !page.retryPayment.isShown());
        assertTrue(AppHost.call("GET", "/me/subscriptions", token, null).contains("\"status\":\"active\""));
    }

    /** The banner's state updates: two posted from a worker before the main thread runs either both count. */
    @Test
    public void updatesPostedTogetherFromAWorkerBothCount() throws Exception {
        // Starts at 0 so that two increments give 2: each postUpdate applies its function to the
        // value left by the one before, taking 0 to 1 and then 1 to 2.
        MutableLiveData<Integer> count = new MutableLiveData<>(0);
        Thread worker = new Thread(() -> {
            LiveDataUpdatesKt.postUpdate(count, n -> n + 1);
            LiveDataUpdatesKt.postUpdate(count, n -> n + 1);
        });
        worker.start();
        // join makes sure both of the worker's posts are made before the main looper is drained,
        // so both are pending when idle runs them.
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(2), count.getValue());
    }

    @Test
    public void basketAndAccountShowTheBannerThatOpensThePlans() throws Exception {
        // The basket path is shared by the three calls that fill it: a service, a worker, then a
        // start time.
        String basket = "/baskets/active/appointments/active";
        AppHost.call("POST", basket + "/services", token, "{\"specialities\":[{\"speciality_id\":101,\"duration_id\":1011}]}");
        AppHost.call("PATCH", basket + "/worker", token, "{\"worker_id\":11}");
        // The start time is the date two days after today in UTC at 12:00, so the date and the Z
        // offset in the timestamp agree.
        AppHost.call("PATCH", basket + "/slots", token, "{\"startTime\":\""
                + java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(2) + "T12:00:00.000Z\"}");
        AppHost.openTab(home, BasketTab.BASKET);
        AppHost.waitFor(() -> AppHost.texts(home).contains("Members save 10% on every booking"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Members save 10% on every booking"));
        // A state that hides the banner and one that shows it again, in quick succession, leave it shown.
        View banner = ToolbarListsBinding.bind(AppHost.find(home, BasketFragment.class).requireView()).contentFragment;
        // Hiding and then showing the banner back to back, then idling the main looper for a
        // second, lets any fade from the first call finish; the banner must still be shown
        // afterwards.
        ViewExtensionsKt.setVisibleOrFade(banner, false);
        ViewExtensionsKt.setVisibleOrFade(banner, true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(banner.isShown());

        // The basket opens over the tabs; back leads to them again.
        home.onBackPressed();
        AppHost.waitFor(() -> home.findViewById(com.mivobex.R.id.home_tabs_bar) != null);
        AppHost.openTab(home, BasketTab.ACCOUNT);
        // The profile fragment, its view and its "Join now" text are checked in that order, since
        // each may still be missing while the account tab loads. Each later check runs only once
        // the earlier ones pass.
        AppHost.waitFor(() -> AppHost.find(home, account2.ProfileFragment.class) != null
                && AppHost.find(home, account2.ProfileFragment.class).getView() != null
                && AppHost.findText(AppHost.find(home, account2.ProfileFragment.class).requireView(), "Join now") != null);
        List<String> account = new ArrayList<>();
        // collect gathers the texts of the profile view into the list, so the banner is checked on
        // the account screen rather than on the whole activity.
        AppHost.collect(AppHost.find(home, account2.ProfileFragment.class).requireView(), account);
        assertTrue(account.toString(), account.contains("Members save 10% on every booking"));

        // "Join now" on the account banner opens the plans screen, which is identified by its
        // fragment's class name.
        AppHost.tap(AppHost.findText(AppHost.find(home, account2.ProfileFragment.class).requireView(), "Join now"));
        AppHost.waitFor(() -> AppHost.fragments(home).contains(MembershipPlansFragment.class.getName()));
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(MembershipPlansFragment.class.getName()));
    }
}
