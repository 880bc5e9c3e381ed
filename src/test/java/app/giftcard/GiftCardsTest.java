/*
 * Before each test, signs in through the UI, takes a session token for direct api calls and opens
 * the account tab's gift cards hub. The helpers find the tabs fragment again on each call, tap
 * texts the way a user would, and read the first credit account's balance. One test walks the
 * purchase flow through the select screen, the details form and payment to the success page and
 * the mail sent. The others check the hub's tabs and FAQ link, and redeem a good and a bad code.
 */
package app.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.redeem.RedeemFragment;
import app.resources3.ViewIds2;

import com.mivobex.AppHost;
import com.mivobex.databinding.FragmentGiftVouchersSelectGiftBinding;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Gift vouchers (G1-G3), signed in as the seed account: the account tab's gift cards with their Create
 * and Redeem tabs, buying a voucher step by step, and redeeming a code to credit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class GiftCardsTest {

    private Activity home;
    private String token;

    @Before
    public void openGiftCards() throws Exception {
        AppHost.boot();
        home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        token = AppHost.session("demo@example.com", "demo1234");
        AppHost.openTab(home, BasketTab.ACCOUNT);
        AppHost.tapAccountRow(home, "Gift cards");
        // "By email" on screen marks the hub as loaded.
        AppHost.waitFor(() -> AppHost.texts(home).contains("By email"));
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    /** Taps the text as a user would: the nearest view that takes the click. */
    private static void tap(String text) throws Exception {
        // Waits until the text appears; the assert after it gives a readable failure that lists
        // the screen's texts.
        AppHost.waitFor(() -> AppHost.findTextOnScreen(text) != null);
        View view = AppHost.findTextOnScreen(text);
        assertNotNull(text + " in " + AppHost.screenTexts(), view);
        // Climbs to the nearest ancestor with a click listener, stopping at the view root if none
        // has one.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppHost.tap(view);
    }

    private GiftCardTabsFragment tabs() {
        // Looks the fragment up on every call, so it always reflects the current fragment.
        return AppHost.find(home, GiftCardTabsFragment.class);
    }

    /** The Redeem tab with the code typed in and sent. */
    private void redeem(String code) {
        // Tab 1 is taken as Redeem.
        AppHost.tap(tabs().binding.tabLayout.getTabAt(1).view);
        RedeemFragment redeem = null;
        for (Fragment tab : tabs().getChildFragmentManager().getFragments()) {
            // Keeps the last RedeemFragment among the child fragments; if none is present, redeem
            // stays null and the next line fails.
            redeem = tab instanceof RedeemFragment ? (RedeemFragment) tab : redeem;
        }
        ((EditText) redeem.requireView().findViewById(ViewIds2.formEditText)).setText(code);
        // The search is limited to the Redeem fragment's view, so the form's button is tapped
        // rather than the tab label with the same text.
        AppHost.tap(AppHost.findText(redeem.requireView(), "Redeem"));
    }

    private double creditBalance() throws Exception {
        // Reads the balance of the first credit account as a double.
        return com.google.gson.JsonParser.parseString(AppHost.call("GET", "/credit", token, null)).getAsJsonObject()
                .getAsJsonArray("accounts").get(0).getAsJsonObject().get("balance").getAsDouble();
    }

    @Test
    public void hubHasCreateAndRedeemTabsAndItsFaq() throws Exception {
        assertTrue(AppHost.describe(home), AppHost.texts(home).containsAll(java.util.List.of("Create", "Redeem", "By post")));
        AppHost.tap(AppHost.topBarButton(tabs().binding.topBar));
        Intent page = shadowOf(home).peekNextStartedActivity();
        assertNotNull(page);
        // The FAQ URL may be carried as the intent's data or as the ARGUMENT_KEY_URL extra, so
        // either one is accepted.
        assertEquals(page.toString(), "https://example.test/faq",
                page.getData() != null ? page.getData().toString() : page.getStringExtra("ARGUMENT_KEY_URL"));
    }

    @Test
    public void voucherIsBoughtStepByStep() throws Exception {
        // Saves a card first, so the payment step shows "Card ending in 4242".
        AppHost.call("POST", "/v2/billing/payment-methods", token, "{\"chargeTokenData\":{\"paymentMethodNonce\":\"tok_4242\"}}");
        tap("Next");
        AppHost.waitFor(() -> AppHost.find(home, giftvoucher3.GiftVoucherSelectFragment.class) != null);
        // Binds the select screen's view, so its fields can be tapped and read directly.
        FragmentGiftVouchersSelectGiftBinding select = FragmentGiftVouchersSelectGiftBinding.bind(
                AppHost.find(home, giftvoucher3.GiftVoucherSelectFragment.class).requireView());
        tap("Treatment");
        // titleText opens the city choice and leftText opens the voucher list, so the city is
        // picked before the voucher.
        AppHost.tap(select.titleText);
        tap("London");
        AppHost.tap(select.leftText);
        // The sheet lists the vouchers one under another: the first two show at once.
        AppHost.waitFor(() -> AppHost.findTextOnScreen("Swedish Massage 90 mins") != null);
        // getGlobalVisibleRect returns true only for a view that is on screen, which shows that
        // both first entries are visible without scrolling.
        assertTrue(AppHost.findTextOnScreen("Swedish Massage 60 mins").getGlobalVisibleRect(new android.graphics.Rect())
                && AppHost.findTextOnScreen("Swedish Massage 90 mins").getGlobalVisibleRect(new android.graphics.Rect()));
        tap("Swedish Massage 60 mins");
        // The sheet closes after the pick, and leftText then shows the chosen voucher.
        AppHost.waitFor(() -> !AppHost.screenTexts().contains("Available vouchers"));
        assertEquals("Swedish Massage 60 mins", select.leftText.getText().toString());
        // The user changes their mind: an amount voucher, in the same city.
        tap("Amount");
        AppHost.tap(select.leftText);
        tap("Small £79");
        AppHost.tap(select.actionButton);
        AppHost.waitFor(() -> AppHost.find(home, giftvoucher2.GiftVoucherFragment.class) != null);
        // The details fragment's binding is cast to StepFormBinding to reach its inputs; the test
        // fills only the second, seventh and fourth.
        app.ui.binding.StepFormBinding details = (app.ui.binding.StepFormBinding)
                AppHost.find(home, giftvoucher2.GiftVoucherFragment.class).binding;
        // An e-mailed voucher asks for the recipient and when to send it, not for a postal address.
        assertTrue(AppHost.describe(home), AppHost.texts(home).containsAll(java.util.List.of("Recipient's email",
                "Recipient's name", "Your name", "Message", "Send now", "Send on a chosen day", "Continue")));
        assertTrue(AppHost.describe(home), !AppHost.texts(home).contains("Street address"));
        details.secondInput.setText("friend@example.com");
        details.seventhInput.setText("Friend");
        details.fourthInput.setText("Enjoy!");
        AppHost.tap(details.submitButton);
        // The payment step is reached once the saved card shows.
        AppHost.waitFor(() -> AppHost.texts(home).contains("Card ending in 4242"));
        AppHost.tap(home.findViewById(ViewIds2.paymentActionButton));
        AppHost.waitFor(() -> AppHost.find(home, voucher.GiftVoucherSuccessFragment.class) != null);
        assertTrue(AppHost.describe(home), AppHost.texts(home).containsAll(java.util.List.of("Your £79 gift voucher",
                "Your gift voucher is on its way", "Send another gift voucher", "Back to home")));
        assertTrue(AppHost.describe(home), !AppHost.texts(home).contains("Book now"));
        // The api-server records outgoing mail, so the test checks the text sent to the recipient,
        // which starts with a code beginning "GV".
        String mail = apiserver.ApiServer.lastMessageTo("friend@example.com");
        assertTrue(mail, mail.startsWith("Demo sent you a gift voucher: GV"));
    }

    @Test
    public void goodCodeCreditsTheWallet() throws Exception {
        redeem("GIFT20");
        AppHost.waitFor(() -> AppHost.texts(home).contains("£20.00"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("£20.00"));
        // The balance is compared within 0.001 because it is a double.
        assertEquals(20.0, creditBalance(), 0.001);
    }

    @Test
    public void wrongCodeShowsItsMessage() throws Exception {
        redeem("NOSUCHCODE");
        AppHost.waitFor(() -> AppHost.texts(home).contains("This code isn't valid"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("This code isn't valid"));
        // A rejected code leaves the wallet's balance at 0.
        assertEquals(0.0, creditBalance(), 0.001);
    }
}
