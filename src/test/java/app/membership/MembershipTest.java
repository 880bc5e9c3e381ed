package app.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import app.membership.payment.MembershipPaymentFragment;
import app.ui.binding.PaymentMethodsBinding;

import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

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

    /** The card the user saved earlier (as the wallet's add-card screen stores it). */
    private String saveCard() throws Exception {
        return com.google.gson.JsonParser.parseString(AppHost.call("POST", "/v2/billing/payment-methods", token,
                "{\"chargeTokenData\":{\"paymentMethodNonce\":\"tok_visa_4242\",\"gateway\":\"checkout\"}}"))
                .getAsJsonObject().getAsJsonObject("card").get("id").getAsString();
    }

    private Activity open(String link, Class<?> screen) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity activity = AppHost.follow(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
        AppHost.waitFor(() -> AppHost.fragments(activity).contains(screen.getName()));
        return activity;
    }

    private PaymentMethodsBinding firstPlan(Activity activity) throws Exception {
        MembershipPlansFragment plans = AppHost.find(activity, MembershipPlansFragment.class);
        AppHost.waitFor(() -> !plans.getChildFragmentManager().getFragments().isEmpty());
        return PaymentMethodsBinding.bind(((MembershipPaymentFragment) plans.getChildFragmentManager()
                .getFragments().get(0)).requireView());
    }

    @Test
    public void joiningAPlanWithTheSavedCardShowsTheConfirmation() throws Exception {
        saveCard();
        Activity activity = open("https://urban.example/membership-signup", MembershipPlansFragment.class);
        PaymentMethodsBinding plan = firstPlan(activity);
        AppHost.waitFor(() -> plan.paymentMethodPicker.getSelectedPaymentMethod() != null);
        plan.termsCheckbox.performClick();
        plan.joinButton.performClick();
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Welcome to membership"));

        assertTrue(AppHost.describe(activity), AppHost.texts(activity).contains("You are now a monthly member"));
        assertTrue(AppHost.call("GET", "/me/subscriptions", token, null).contains("\"status\":\"active\""));
    }

    @Test
    public void joiningWithoutAgreeingToTheTermsIsRefused() throws Exception {
        saveCard();
        Activity activity = open("https://urban.example/membership-signup", MembershipPlansFragment.class);
        PaymentMethodsBinding plan = firstPlan(activity);
        AppHost.waitFor(() -> plan.paymentMethodPicker.getSelectedPaymentMethod() != null);
        plan.joinButton.performClick();
        AppHost.waitFor(() -> AppHost.texts(activity).contains(
                activity.getString(app.resources3.StringResources.agreeToTermsError)));

        assertTrue(AppHost.describe(activity), AppHost.texts(activity).contains(
                activity.getString(app.resources3.StringResources.agreeToTermsError)));
        assertEquals("{\"subscriptions\":[]}", AppHost.call("GET", "/me/subscriptions", token, null));
    }

    @Test
    public void activeSubscriptionShowsItsPlanAndNextPayment() throws Exception {
        AppHost.call("POST", "/subscriptions", token, "{\"paymentMethod_id\":\"" + saveCard()
                + "\",\"plan_id\":\"plan-monthly\",\"termsAndConditionsAccepted\":true}");
        Activity activity = open("https://urban.example/membership",
                manage.subscription.ManageSubscriptionFragment.class);
        AppHost.waitFor(() -> AppHost.texts(activity).contains("Monthly"));

        assertTrue(AppHost.describe(activity), AppHost.texts(activity).contains("£9.99 / month"));
        assertTrue(AppHost.describe(activity), AppHost.texts(activity).contains("Card ending in 4242"));
    }

    @Test
    public void basketAndAccountShowTheBannerThatOpensThePlans() throws Exception {
        String basket = "/baskets/active/appointments/active";
        AppHost.call("POST", basket + "/services", token, "{\"specialities\":[{\"speciality_id\":101,\"duration_id\":1011}]}");
        AppHost.call("PATCH", basket + "/worker", token, "{\"worker_id\":11}");
        AppHost.call("PATCH", basket + "/slots", token, "{\"startTime\":\""
                + java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(2) + "T12:00:00.000Z\"}");
        LinearLayout bar = home.findViewById(com.mivobex.R.id.home_tabs_bar);
        bar.getChildAt(BasketTab.BASKET.ordinal()).performClick();
        AppHost.waitFor(() -> AppHost.texts(home).contains("Members save 10% on every booking"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Members save 10% on every booking"));

        bar.getChildAt(BasketTab.ACCOUNT.ordinal()).performClick();
        AppHost.waitFor(() -> AppHost.texts(home).contains("Members save 10% on every booking"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Join now"));

        AppHost.findText(home.getWindow().getDecorView(), "Join now").performClick();
        AppHost.waitFor(() -> AppHost.fragments(home).contains(MembershipPlansFragment.class.getName()));
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(MembershipPlansFragment.class.getName()));
    }
}
