/*
 * Checks that redeemed credit reaches the wallet screen and the server. Before the app starts, the
 * demo user redeems two codes through the api-server: the voucher GIFT20 and the referral code of
 * a user registered for the test. The app is then signed in, the Account tab's Wallet row opened,
 * and the balance and both transactions are checked on screen and against GET /credit.
 */
package credit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonParser;
import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Credit (CR1): the wallet's credit account, its balance and its transactions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class CreditTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void walletShowsTheBalanceAndBothTransactions() throws Exception {
        // Two codes redeemed: the seed voucher GIFT20 and a friend's referral code.
        String token = AppHost.session("demo@example.com", "demo1234");
        // Registering a user through POST /v2/users returns that user's session token in "token",
        // used next to read its own profile.
        String friend = JsonParser.parseString(AppHost.call("POST", "/v2/users", null, "{\"name\":\"Flo Friend\","
                + "\"email\":\"flo@example.com\",\"password\":\"flo12345\",\"homeCity_id\":\"london\"}"))
                .getAsJsonObject().get("token").getAsString();
        // The referral code is read from the field spelled "referalCode", as the API names it.
        String code = JsonParser.parseString(AppHost.call("GET", "/me", friend, null)).getAsJsonObject()
                .get("referalCode").getAsString();
        AppHost.call("GET", "/credit/redeem?voucher=GIFT20", token, null);
        // Redeeming the friend's code as the demo user is what produces the "Referral from Flo
        // Friend" transaction.
        AppHost.call("GET", "/credit/redeem?voucher=" + code, token, null);

        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.openTab(home, BasketTab.ACCOUNT);
        AppHost.tapAccountRow(home, "Wallet");
        // Waits for the later transaction's text, so the list has loaded before the assertion
        // reads it.
        AppHost.waitFor(() -> AppHost.texts(home).contains("Referral from Flo Friend"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).containsAll(
                List.of("£35.00", "Voucher GIFT20", "£20.00", "Referral from Flo Friend", "£15.00")));
        // The first account's balance is 20 from the voucher plus 15 from the referral, 35.0,
        // compared within 0.001 as doubles.
        assertEquals(35.0, JsonParser.parseString(AppHost.call("GET", "/credit", token, null)).getAsJsonObject()
                .getAsJsonArray("accounts").get(0).getAsJsonObject().get("balance").getAsDouble(), 0.001);
    }
}
