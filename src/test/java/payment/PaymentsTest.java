/*
 * Drives the app's payment screens through Robolectric and checks each result twice: on screen,
 * and by calling the backend directly with the seed account's session token. Before each test the
 * host boots, signs in, keeps that token and opens the account tab. After each test the accepted
 * card token is cleared and the host shuts down, so no test starts with an accepted token left by
 * another. The helpers tap visible text, wait for text, seed or read saved cards through the
 * backend, fill the card form and walk to the voucher payment step. Each test combines some of
 * these with its own taps and asserts.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import app.resources3.StringResources;
import app.resources3.ViewIds2;

import com.checkout.CheckoutApiServiceFactory;
import com.mivobex.AppHost;
import com.mivobex.databinding.FragmentGiftVouchersSelectGiftBinding;
import com.mivobex.databinding.LayoutCardFormBinding;
import com.mivobex.ui.delegates.payment.ThreeDSecureWebViewActivity;
import com.mivobex.ui.features.payment.braintree.AddPayPalAccountActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

import java.time.Year;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Payments (P1-P5), signed in as the seed account: the wallet's saved cards (list, delete, add a card, a
 * card that asks for 3-D Secure) and the payment-method picker of the gift voucher's payment step (pay
 * with the chosen card, add PayPal). The card processor (Checkout.com stand-in) declines unless a test
 * sets the token it issues; PayPal goes to Braintree's host, which can't be reached here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class PaymentsTest {

    /**
     * The activity returned by sign-in in openAccountTab; fragment, text and view-id lookups in
     * the tests search its hierarchy.
     */
    private Activity home;
    /**
     * Session token for the seed account, sent by saveCard and savedCards so the backend calls
     * read and write the same account the UI shows.
     */
    private String token;

    @Before
    public void openAccountTab() throws Exception {
        AppHost.boot();
        // Sign-in starts from the launched splash activity, and the Activity it returns is the one
        // the tests search.
        home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        // The token comes from a separate session opened with the same credentials, not from the
        // app itself.
        token = AppHost.session("demo@example.com", "demo1234");
        AppHost.openTab(home, BasketTab.ACCOUNT);
        // Waiting for the Wallet text makes sure the account tab has rendered before any test taps
        // Wallet.
        AppHost.waitFor(() -> AppHost.texts(home).contains("Wallet"));
    }

    @After
    public void shutdown() {
        // Clearing the accepted token makes the processor decline again by default, which
        // cardIsTokenizedAndSaved relies on for its first save.
        CheckoutApiServiceFactory.setAcceptedToken(null);
        AppHost.shutdown();
    }

    /** Taps the text as a user would: the nearest view that takes the click. */
    private static void tap(String text) throws Exception {
        // The wait does not return the view, so it is looked up again. If the text never appeared,
        // the assert below reports every text on screen.
        AppHost.waitFor(() -> AppHost.findTextOnScreen(text) != null);
        View view = AppHost.findTextOnScreen(text);
        assertNotNull(text + " in " + AppHost.screenTexts(), view);
        // Climbs from the text view to the first ancestor with a click listener, so a label inside
        // a list row taps the row. If no ancestor has a listener, it stops at the root and taps
        // that.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppHost.tap(view);
    }

    private void waitForText(String text) throws Exception {
        AppHost.waitFor(() -> AppHost.screenTexts().contains(text));
        // The message lists every text on screen, so a failure shows what appeared instead.
        assertTrue(text + " in " + AppHost.screenTexts(), AppHost.screenTexts().contains(text));
    }

    /**
     * Saves a card for the seed account through the backend, bypassing the UI, so the picker and
     * delete tests start with cards listed. The nonce is pasted into the JSON as is, so it must
     * not contain a double quote.
     */
    private void saveCard(String nonce) throws Exception {
        AppHost.call("POST", "/v2/billing/payment-methods", token,
                "{\"chargeTokenData\":{\"paymentMethodNonce\":\"" + nonce + "\"}}");
    }

    private String savedCards() throws Exception {
        // Returns the raw body of the card list, which the tests use both as the assert message
        // and as the text searched with contains.
        return AppHost.call("GET", "/billing/payment-methods", token, null);
    }

    /** The wallet's "Add payment method" form, filled with the number and a valid expiry, CVV and postcode (a UK card form asks for it). */
    private LayoutCardFormBinding cardForm(String number) throws Exception {
        tap("Wallet");
        tap("Add payment method");
        // The form belongs to card.CardEntryFragment, and its toolbarBinding field is the card
        // form binding.
        AppHost.waitFor(() -> AppHost.find(home, card.CardEntryFragment.class) != null);
        LayoutCardFormBinding form = AppHost.find(home, card.CardEntryFragment.class).binding.toolbarBinding;
        // A form without the postcode field fails here rather than later at save.
        assertTrue(form.postcodeField.isShown());
        form.cardNumberField.setText(number);
        // Month and year are pickers: tapping the field opens a list, and then the item's text is
        // tapped.
        AppHost.tap(form.expiryMonthField);
        tap("March");
        AppHost.tap(form.expiryYearField);
        // The current year plus two keeps the expiry valid whenever the test runs;
        // cardIsTokenizedAndSaved checks this same year in the saved card.
        tap(String.valueOf(Year.now().getValue() + 2));
        form.cvvField.setText("123");
        form.postcodeField.setText("SW1A 2AA");
        // Returns without saving, so each test decides whether to set the accepted token before or
        // after its first tap on Save card.
        return form;
    }

    /** Account > Gift cards > by email > London, a Swedish massage > the friend's details > the payment step. */
    private void openVoucherPayment() throws Exception {
        AppHost.tapAccountRow(home, "Gift cards");
        tap("Next");
        // The gift selection fragment appears after Next, and its view is bound with the
        // select-gift binding to reach the pickers.
        AppHost.waitFor(() -> AppHost.find(home, giftvoucher3.GiftVoucherSelectFragment.class) != null);
        FragmentGiftVouchersSelectGiftBinding select = FragmentGiftVouchersSelectGiftBinding.bind(
                AppHost.find(home, giftvoucher3.GiftVoucherSelectFragment.class).requireView());
        // titleText opens the city list and leftText the treatment list; each choice is tapped by
        // its text, and actionButton then moves on.
        AppHost.tap(select.titleText);
        tap("London");
        AppHost.tap(select.leftText);
        tap("Swedish Massage 60 mins");
        AppHost.tap(select.actionButton);
        AppHost.waitFor(() -> AppHost.find(home, giftvoucher2.GiftVoucherFragment.class) != null);
        // The details step is a GiftVoucherFragment from another package than the payment step.
        // Its binding is cast to the step form, whose second and seventh inputs take the
        // recipient's email and name.
        app.ui.binding.StepFormBinding details = (app.ui.binding.StepFormBinding)
                AppHost.find(home, giftvoucher2.GiftVoucherFragment.class).binding;
        details.secondInput.setText("friend@example.com");
        details.seventhInput.setText("Friend");
        AppHost.tap(details.submitButton);
        // Returns once the payment-step fragment is attached. Its list may still be loading, so
        // callers wait for the text they need.
        AppHost.waitFor(() -> AppHost.find(home, giftvoucher.GiftVoucherFragment.class) != null);
    }

    @Test
    public void pickerListsTheSavedCardsAndPaysWithTheChosenOne() throws Exception {
        // Two cards are seeded before the payment step opens, so the picker loads both.
        saveCard("tok_4242");
        saveCard("tok_5555");
        openVoucherPayment();
        // Waiting for 5555 and then checking 4242 confirms that both saved cards are listed.
        waitForText("Card ending in 5555");
        assertTrue(AppHost.screenTexts().toString(), AppHost.screenTexts().contains("Card ending in 4242"));
        tap("Card ending in 5555");
        // The pay button is reached by view id rather than by text.
        AppHost.tap(home.findViewById(ViewIds2.paymentActionButton));
        AppHost.waitFor(() -> AppHost.find(home, voucher.GiftVoucherSuccessFragment.class) != null);
        assertNotNull(AppHost.describe(home), AppHost.find(home, voucher.GiftVoucherSuccessFragment.class));
        String receipt = apiserver.ApiServer.lastMessageTo("demo@example.com");
        // The receipt must end with the last four digits of the card picked, 5555, not those of
        // the other saved card.
        assertTrue(receipt, receipt.endsWith("paid with Card •••• 5555"));
    }

    @Test
    public void cardIsTokenizedAndSaved() throws Exception {
        cardForm("4242 4242 4242 4242");
        // No token is accepted yet, so this first save is declined and the error text shows.
        tap("Save card");
        waitForText("Your card was declined");
        // The second attempt reuses the same filled form, now with tok_visa accepted.
        CheckoutApiServiceFactory.setAcceptedToken("tok_visa");
        tap("Save card");
        // The saved card is the one typed: its scheme, last four digits and expiry (March, two years on).
        waitForText("Visa •••• 4242");
        // expiryMonth 3 is the March picked in cardForm, and the trailing comma keeps it from
        // matching 30 or 31.
        assertTrue(savedCards(), savedCards().contains("Visa •••• 4242") && savedCards().contains("\"expiryMonth\":3,")
                && savedCards().contains("\"expiryYear\":" + (Year.now().getValue() + 2)));
    }

    @Test
    public void badCardNumberIsRefusedBeforeTokenizing() throws Exception {
        // This number differs from 4242 4242 4242 4242 only in its last digit, which makes it fail
        // the Luhn checksum.
        cardForm("4242 4242 4242 4241");
        // A token is accepted, so a refusal can come only from the app's own check and not from a
        // processor decline.
        CheckoutApiServiceFactory.setAcceptedToken("tok_4241");
        tap("Save card");
        waitForText(home.getString(StringResources.card_number_invalid_error));
        assertFalse(savedCards(), savedCards().contains("4241"));
    }

    @Test
    public void payPalGoesToBraintreeWhichCannotBeReached() throws Exception {
        openVoucherPayment();
        tap("Add PayPal");
        // follow returns the activity that home started, which must be the account-adding
        // activity.
        Activity paypal = AppHost.follow(home);
        assertEquals(AddPayPalAccountActivity.class, paypal.getClass());
        // The test does not finish that activity itself; it waits until the activity finishes.
        AppHost.waitFor(paypal::isFinishing);
        // The system hands the finished screen's result back to the app.
        shadowOf(home).receiveResult(paypal.getIntent(), shadowOf(paypal).getResultCode(), shadowOf(paypal).getResultIntent());
        // The failure text reaches the app's screen only after the result above is delivered.
        AppHost.waitFor(() -> AppHost.screenTexts().toString().contains("Request for configuration has failed"));
        assertTrue(AppHost.screenTexts().toString(),
                AppHost.screenTexts().toString().contains("Request for configuration has failed"));
        // Nothing of that kind is stored after the failure.
        assertFalse(savedCards(), savedCards().contains("paypal"));
    }

    @Test
    public void cardAskingFor3dSecureIsSavedAfterTheIssuersCheck() throws Exception {
        cardForm("4000 0000 0000 3220");
        // With this number and token, saving goes through the issuer's 3-D Secure check before the
        // card is stored.
        CheckoutApiServiceFactory.setAcceptedToken("tok_3ds_3220");
        tap("Save card");
        Activity page = AppHost.follow(home);
        // Save card starts the 3-D Secure web view activity instead of saving at once.
        assertEquals(ThreeDSecureWebViewActivity.class, page.getClass());
        WebView web = page.findViewById(ViewIds2.webPageWebView);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("https://3ds."));
        // Until the check passes, the backend holds no card ending in 3220.
        assertFalse(savedCards(), savedCards().contains("3220"));
        // The issuer's page passes the check and redirects to the success address.
        shadowOf(web).getWebViewClient().onPageStarted(web, home.getString(StringResources.mainApiUrl)
                + "checkout-gateway-3ds-success-redirect?cko-session-id=sid_3220", null);
        // The assert comes right after onPageStarted without any wait, so the activity must start
        // finishing within that call.
        assertTrue(page.isFinishing());
        waitForText("Visa •••• 3220");
        assertTrue(savedCards(), savedCards().contains("Visa •••• 3220"));
    }

    @Test
    public void savedCardIsDeleted() throws Exception {
        saveCard("tok_4242");
        saveCard("tok_5555");
        tap("Wallet");
        // Tapping the card row opens its detail screen, the payment-method fragment.
        tap("Card •••• 4242");
        AppHost.waitFor(() -> AppHost.find(home, payment2.PaymentMethodFragment.class) != null);
        tap("Delete card");
        // The second tap confirms the delete, on the button whose text is the deleteLabel string.
        tap(home.getString(StringResources.deleteLabel));
        // Waits for both conditions, 4242 gone and 5555 still shown, so a list that is merely
        // empty does not pass.
        AppHost.waitFor(() -> !AppHost.texts(home).contains("Card •••• 4242") && AppHost.texts(home).contains("Card •••• 5555"));
        assertFalse(AppHost.describe(home), AppHost.texts(home).contains("Card •••• 4242"));
        // Counting exact matches checks that 5555 appears once and is not duplicated when the list
        // reloads.
        assertEquals(AppHost.describe(home), 1, AppHost.texts(home).stream().filter("Card •••• 5555"::equals).count());
        assertFalse(savedCards(), savedCards().contains("4242"));
    }
}
