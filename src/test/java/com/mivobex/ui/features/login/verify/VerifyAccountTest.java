/*
 * Robolectric tests of phone verification along two paths: the checkout's phone step, and a
 * sign-in that the server refuses because a number still awaits verification. Both paths read the
 * texted code through ApiServer.lastMessageTo and enter it in VerifyAccountFragment after a
 * rejected attempt. The checkout test prepares the basket over HTTP with the demo user's session
 * before the app starts, so that once signed in the app finds the basket ready to check out. The
 * checkout and preview helpers return null until their screens exist, which lets waitFor poll
 * them.
 */
package com.mivobex.ui.features.login.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.basket.BasketFragment;
import app.ui.binding.ActionButtonsBinding;
import app.ui.binding.ToolbarListsBinding;

import basket.checkout.CheckoutPreviewFragment;

import booking.checkout.CheckoutFragment;

import com.mivobex.AppHost;
import com.mivobex.databinding.FragmentCheckoutPreviewBinding;
import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;
import home.HomeTabsFragment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * S8: the checkout's phone step, or a sign-in with a number to verify, texts a code; a short one is refused, the
 * right one verifies the number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class VerifyAccountTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void checkoutPhoneStepVerifiesTheNumberWithTheTextedCode() throws Exception {
        // A treatment the user left in the basket earlier.
        String token = AppHost.session("demo@example.com", "demo1234");
        // The session token goes in the sessionIdentifier query parameter, and speciality 101 puts
        // one treatment in the active appointment. A non-200 answer fails the test with the
        // response body as the message.
        HttpResponse<String> basketed = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:"
                + apiserver.ApiServer.port() + "/baskets/active/appointments/active/services?sessionIdentifier=" + token))
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString("{\"specialities\":[{\"speciality_id\":101}]}")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(basketed.body(), 200, basketed.statusCode());
        // ... with its therapist and time, so that the basket offers Checkout (a user can't tap it before).
        AppHost.call("PATCH", "/baskets/active/appointments/active/worker", token, "{\"worker_id\":11}");
        // The slot is two days after today's UTC date, at noon UTC. A run on day D sends D+2
        // followed by T12:00:00.000Z, so the time is always in the future.
        AppHost.call("PATCH", "/baskets/active/appointments/active/slots", token, "{\"startTime\":\""
                + java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(2) + "T12:00:00.000Z\"}");

        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        assertEquals(AppHost.describe(home), BookingActivity.class, home.getClass());
        AppHost.openTab(home, BasketTab.BASKET);
        // The basket shows its Checkout as the secondary button (the primary one stays hidden); both check out.
        AppHost.waitFor(() -> checkout(home) != null && checkout(home).isShown() && checkout(home).isEnabled());
        AppHost.tap(checkout(home));
        // The preview is a child of CheckoutFragment. The wait holds until its view exists and
        // shows the verify-phone section.
        AppHost.waitFor(() -> preview(home) != null && preview(home).getView() != null
                && FragmentCheckoutPreviewBinding.bind(preview(home).requireView()).verifyPhoneSection.isShown());

        // The phone step: the number is new, so the api-server texts a code.
        FragmentCheckoutPreviewBinding phone = FragmentCheckoutPreviewBinding.bind(preview(home).requireView());
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Your mobile number"));
        assertEquals("Phone number", String.valueOf(phone.phone.getEditText().getHint()));
        // The number is typed without a country code. The server texts +447700900123, and the
        // confirmation names its last four digits, 0123.
        phone.phone.getEditText().setText("7700900123");
        AppHost.tap(phone.button);
        AppHost.waitFor(() -> AppHost.find(home, VerifyAccountFragment.class) != null);
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("We sent a verification code to the number ending 0123"));
        ActionButtonsBinding verify = ActionButtonsBinding.bind(AppHost.find(home, VerifyAccountFragment.class).requireView());
        // The resend button counts down and stays disabled while it does.
        AppHost.waitFor(() -> verify.primaryButton.getText().toString().startsWith("Resend code in 00:"));
        assertFalse(verify.primaryButton.isEnabled());

        // A code mistyped short is refused on the screen.
        verify.inputField.setText("5306");
        AppHost.tap(AppHost.findText(home.getWindow().getDecorView(), "Verify"));
        // The four-digit code is refused on the input field itself, and the error is read back
        // from inputField.
        assertEquals("The code is too short", String.valueOf(verify.inputField.getError()));

        String sms = apiserver.ApiServer.lastMessageTo("+447700900123");
        assertNotNull(sms);
        // replaceAll("\\D", "") strips every non-digit from the SMS, so only the code's digits are
        // typed in.
        verify.inputField.setText(sms.replaceAll("\\D", ""));
        AppHost.tap(AppHost.findText(home.getWindow().getDecorView(), "Verify"));
        // After a correct code the app returns to BookingActivity with its home tabs.
        Activity next = AppHost.follow(home);
        assertEquals(AppHost.describe(next), BookingActivity.class, next.getClass());
        assertNotNull(AppHost.describe(next), AppHost.find(next, HomeTabsFragment.class));
        // The server is queried directly to confirm the number no longer requires verification.
        HttpResponse<String> status = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:"
                + apiserver.ApiServer.port() + "/user/phone-status?sessionIdentifier=" + token)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertTrue(status.body(), status.body().contains("\"requiresVerification\":false"));
    }

    @Test
    public void signInWithANumberAwaitingVerificationAsksForTheTextedCode() throws Exception {
        // The user gave a new number and left before verifying it: the sign-in answers 403.
        AppHost.call("PATCH", "/user/phone", AppHost.session("demo@example.com", "demo1234"), "{\"phoneNumber\":\"7700900456\"}");
        Activity login = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.waitFor(() -> AppHost.find(login, VerifyAccountFragment.class) != null);
        ActionButtonsBinding verify = ActionButtonsBinding.bind(AppHost.find(login, VerifyAccountFragment.class).requireView());
        // A mistyped code is refused with the server's reason, then the texted one verifies.
        String code = apiserver.ApiServer.lastMessageTo("7700900456").replaceAll("\\D", "");
        // The first five digits plus a last digit that surely differs: "2" when the code ends in
        // 1, else "1". For example, 123451 becomes 123452 and 123456 becomes 123451. This needs a
        // code of at least five digits, and the server refuses it as wrong, not as short.
        verify.inputField.setText(code.substring(0, 5) + (code.endsWith("1") ? "2" : "1"));
        AppHost.tap(AppHost.findText(login.getWindow().getDecorView(), "Verify"));
        AppHost.waitFor(() -> AppHost.texts(login).contains("The code is wrong"));
        assertTrue(AppHost.describe(login), AppHost.texts(login).contains("The code is wrong"));
        verify.inputField.setText(code);
        AppHost.tap(AppHost.findText(login.getWindow().getDecorView(), "Verify"));
        Activity home = AppHost.follow(login);
        assertEquals(AppHost.describe(home), BookingActivity.class, home.getClass());
    }

    /** The basket's shown Checkout button, or null before the basket shows. */
    private static View checkout(Activity home) {
        BasketFragment basket = AppHost.find(home, BasketFragment.class);
        return basket == null || basket.getView() == null ? null : ToolbarListsBinding.bind(basket.requireView()).secondaryButton;
    }

    /**
     * Finds CheckoutFragment by the tag equal to its class name, then the first
     * CheckoutPreviewFragment among its children. It returns null if either is absent.
     */
    private static CheckoutPreviewFragment preview(Activity activity) {
        CheckoutFragment checkout = (CheckoutFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(CheckoutFragment.class.getName());
        return checkout == null ? null : (CheckoutPreviewFragment) checkout.getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof CheckoutPreviewFragment).findFirst().orElse(null);
    }
}
