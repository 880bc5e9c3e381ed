/*
 * Robolectric tests that drive the account tab through AppHost and check the results in three
 * places. They read what is on screen. They fetch the pages the app opens with an HttpClient. They
 * query the api-server as the signed-in user with get and me. Each test starts from the state set
 * up in openAccountTab: booted, signed in, account tab loaded. shutdown then tears that state down
 * after the test.
 */
package account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The account tab (AC1) and what its menu opens: account settings (AC2), app settings (AC3), saved addresses
 * (AC4), About with its links (AC6).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class ProfileTest {

    /**
     * One test replaces this with a fresh launch, and screen and openedUrl read the field at call
     * time, so they follow the new activity.
     */
    private Activity home;
    /**
     * Token from AppHost.session, sent by get for api calls as the test user; the app keeps its
     * own stored session token, which one test reads separately.
     */
    private String token;

    @Before
    public void openAccountTab() throws Exception {
        // boot comes before session and launch, and the wait on the email means the tab has shown
        // the user before any test body runs.
        AppHost.boot();
        token = AppHost.session("demo@example.com", "demo1234");
        home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.openTab(home, BasketTab.ACCOUNT);
        AppHost.waitFor(() -> AppHost.texts(home).contains("demo@example.com"));
    }

    @After
    public void shutdown() {
        // Runs after every test, failing ones included, so the next test boots from scratch.
        AppHost.shutdown();
    }

    private View screen(Class<? extends Fragment> type) throws Exception {
        // Waits for both the fragment and its view, because requireView throws
        // IllegalStateException while the view is null.
        AppHost.waitFor(() -> AppHost.find(home, type) != null && AppHost.find(home, type).getView() != null);
        return AppHost.find(home, type).requireView();
    }

    /** The URL of the page the app opened last (in the browser or its web view). */
    private String openedUrl() {
        // getNextStartedActivity consumes the intent, so successive calls return successive
        // launches. In-app pages carry the URL as the ARGUMENT_KEY_URL extra, and other launches
        // carry it as data.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.hasExtra("ARGUMENT_KEY_URL") ? intent.getStringExtra("ARGUMENT_KEY_URL") : intent.getDataString();
    }

    /** The page at this own-host URL, as the web view loads it. */
    private static HttpResponse<String> page(String url) throws Exception {
        // A new client per call; HttpClient follows no redirects by default, so a redirect comes
        // back as its own status rather than 200.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
    }

    /** The api-server's answer to GET path for the user. */
    private String get(String path) {
        try {
            return AppHost.call("GET", path, token, null);
        } catch (Exception e) {
            // Checked exceptions are wrapped so that get, and me built on it, need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    private JsonObject me() {
        // getAsJsonObject throws IllegalStateException if the body is not a JSON object.
        return JsonParser.parseString(get("/me")).getAsJsonObject();
    }

    @Test
    public void headerOpensTheAccountSettingsWithTheUser() throws Exception {
        // The header shows the user; a tap on it opens the settings.
        View header = home.findViewById(app.resources3.ViewIds2.profileHeader);
        // AppHost.describe supplies the failure message.
        assertTrue(AppHost.describe(home), AppHost.findText(header, "demo@example.com") != null);
        AppHost.tap(header);
        AppHost.waitFor(() -> AppHost.fragments(home).contains(app.ui.account.AccountSettingsFragment.class.getName()));
        assertTrue(AppHost.describe(home),
                AppHost.fragments(home).contains(app.ui.account.AccountSettingsFragment.class.getName()));
    }

    @Test
    public void menuRowsOpenTheirScreens() throws Exception {
        // The membership banner shows with its text and button, and no blank card.
        View account = screen(ProfileFragment.class);
        AppHost.waitFor(() -> AppHost.findText(account, "Join now") != null);
        // isShown is true only if the view and all its ancestors are visible; cardButton must
        // exist, since a null from findViewById would throw here.
        assertTrue(AppHost.findText(account, "Join now").isShown());
        assertFalse(account.findViewById(app.resources3.ViewIds2.cardButton).isShown());
        // Each row pairs the label to tap with the fragment it must open.
        Object[][] rows = {
            {"Wallet", wallet.WalletFragment.class}, {"Messages", app.chat.ChatConversationsFragment.class},
            {"Addresses", addresses.AddressesFragment.class}, {"Gift cards", app.giftcard.GiftCardTabsFragment.class},
            {"Support", chat4.AppointmentChatFragment.class}, {"About", app.ui.help.HelpFragment.class}};
        for (Object[] row : rows) {
            AppHost.tapAccountRow(home, (String) row[0]);
            @SuppressWarnings("unchecked") Class<? extends Fragment> type = (Class<? extends Fragment>) row[1];
            // Waiting for the fragment to appear and then to leave after back means each row is
            // tapped from the account tab again.
            AppHost.waitFor(() -> AppHost.find(home, type) != null);
            ((FragmentActivity) home).getOnBackPressedDispatcher().onBackPressed();
            AppHost.waitFor(() -> AppHost.find(home, type) == null);
        }
        AppHost.tapAccountRow(home, "Corporate massages");
        String corporate = openedUrl();
        // The page's URL carries the app's session token.
        String session = com.mivobex.data.preferences.PreferencesManager.getInstance().getSessionToken();
        // The expected URL is built from the token the app stored, not from the test's token
        // field; the next call shows that stored token is a live session.
        assertEquals("http://127.0.0.1:8080/corporate?token=" + session, corporate);
        assertTrue(AppHost.call("GET", "/me", session, null).contains("demo@example.com"));
        assertEquals(200, page(corporate).statusCode());
    }

    @Test
    public void editedProfileIsSavedAndAnEmptyNameIsRefused() throws Exception {
        // Once booked, home asks to turn treatment reports on; the account's switch then shows them on.
        AppHost.book(token, 1);
        // The booking is made before the relaunch, so the new activity starts with the
        // treatment-reports prompt.
        home = AppHost.launch(SplashActivity.class);
        AppHost.waitFor(() -> AppHost.findTextOnScreen("Turn on") != null);
        AppHost.tap(AppHost.findTextOnScreen("Turn on"));
        AppHost.waitFor(() -> AppHost.screenTexts().contains("Treatment reports are on."));
        AppHost.openTab(home, BasketTab.ACCOUNT);
        AppHost.waitFor(() -> home.findViewById(app.resources3.ViewIds2.profileHeader) != null);
        // The header shows the user; a tap on it opens the settings.
        View header = home.findViewById(app.resources3.ViewIds2.profileHeader);
        assertTrue(AppHost.describe(home), AppHost.findText(header, "demo@example.com") != null);
        AppHost.tap(header);
        View settings = screen(app.ui.account.AccountSettingsFragment.class);
        EditText name = settings.findViewById(app.resources3.ViewIds2.nameInput);
        // Waiting for the loaded name means the form is filled before it is edited.
        AppHost.waitFor(() -> "Demo".equals(name.getText().toString()));
        // The view found by its text is cast to Checkable, so that view must be the switch itself.
        assertTrue(((android.widget.Checkable) AppHost.findText(settings, "Treatment reports")).isChecked());

        name.setText("");
        AppHost.tap(AppHost.findText(settings, "Save"));
        // The error is read right after the tap without waiting, so the empty-name check must run
        // synchronously.
        assertEquals("Please enter your name", String.valueOf(name.getError()));

        name.setText("Demo Tester");
        View phone = settings.findViewById(app.resources3.ViewIds2.phoneInput);
        ((EditText) phone.findViewById(app.resources3.ViewIds2.formInput)).setText("7700900123");
        AppHost.tap(AppHost.findText(settings, "Save"));
        AppHost.waitFor(() -> "Demo Tester".equals(me().get("name").getAsString()));
        AppHost.waitFor(() -> AppHost.screenTexts().contains("Account saved"));
        // endsWith lets the stored number carry any prefix before the digits entered.
        assertTrue(me().toString(), me().get("telephone").getAsString().endsWith("7700900123"));
    }

    @Test
    public void appSettingsSignOutOpensItsPage() throws Exception {
        // The header shows the user; a tap on it opens the settings.
        View header = home.findViewById(app.resources3.ViewIds2.profileHeader);
        assertTrue(AppHost.describe(home), AppHost.findText(header, "demo@example.com") != null);
        AppHost.tap(header);
        View account = screen(app.ui.account.AccountSettingsFragment.class);
        // The title text in account settings is what opens app settings.
        AppHost.tap(account.findViewById(app.resources3.ViewIds2.titleText));
        View dialog = screen(settings.SettingsFragment.class);
        assertTrue(AppHost.describe(home), AppHost.texts(home).containsAll(java.util.Arrays.asList(
                "App settings", "Sign out of your account on our website.")));
        AppHost.tap(AppHost.findText(dialog, "Sign out"));
        String url = openedUrl();
        assertEquals("http://127.0.0.1:8080/account/sign-out", url);
        // The page is fetched to check that the sign-out URL really serves its page.
        assertTrue(page(url).body().contains("Signed out"));
    }

    @Test
    public void savedAddressIsEditedAfterAMissingSecondLineIsRefused() throws Exception {
        AppHost.tapAccountRow(home, "Addresses");
        View list = screen(addresses.AddressesFragment.class);
        AppHost.waitFor(() -> AppHost.findText(list, "Home") != null);
        View row = AppHost.findText(list, "Home");
        // Climbs from the label to the first ancestor with a click listener; if none has one, the
        // loop ends in an exception.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppHost.tap(row);
        View editor = screen(app.address.edit.AddressEditFragment.class);
        EditText second = editor.findViewById(app.resources3.ViewIds2.secondInput);
        AppHost.tap(AppHost.findText(editor, "Save address"));
        // Saving with the second line empty must set this error.
        assertEquals("Please enter the second line of your address", String.valueOf(second.getError()));

        second.setText("Flat 2");
        ((EditText) editor.findViewById(app.resources3.ViewIds2.noteInput)).setText("Street parking");
        // This toggle is what makes cats true in the stored address.
        AppHost.tap(AppHost.findText(editor, "There are cats at this address"));
        // The stairs row opens its picker.
        TextView stairs = editor.findViewById(app.resources3.ViewIds2.footerText);
        assertEquals("Stairs to the front door", String.valueOf(stairs.getHint()));
        AppHost.tap(stairs);
        AppHost.waitFor(() -> AppHost.findTextOnScreen("2 floors") != null);
        View option = AppHost.findTextOnScreen("2 floors");
        while (!option.hasOnClickListeners()) {
            option = (View) option.getParent();
        }
        AppHost.tap(option);
        AppHost.waitFor(() -> "2 floors".equals(stairs.getText().toString()));
        // No address is stored on the device (the stored one was deleted): saving still goes back to the list.
        com.mivobex.data.preferences.PreferencesManager.getInstance().setLastAddress(null);
        AppHost.tap(AppHost.findText(editor, "Save address"));
        AppHost.waitFor(() -> AppHost.find(home, app.address.edit.AddressEditFragment.class) == null);
        assertNull(AppHost.describe(home), AppHost.find(home, app.address.edit.AddressEditFragment.class));
        AppHost.waitFor(() -> get("/me/addresses").contains("Flat 2"));
        // Reads the first entry of the array, so the edited address must be listed first.
        JsonObject saved = JsonParser.parseString(get("/me/addresses")).getAsJsonObject().getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals(saved.toString(), "Street parking", saved.get("parking").getAsString());
        // The "2 floors" option is stored as the string "2".
        assertEquals(saved.toString(), "2", saved.get("stairs").getAsString());
        assertTrue(saved.toString(), saved.get("cats").getAsBoolean());
    }

    @Test
    public void aboutShowsTheVersionAndItsLinksOpenTheirPages() throws Exception {
        AppHost.tapAccountRow(home, "About");
        View about = screen(app.ui.help.HelpFragment.class);
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Version 1.0"));
        assertEquals("Back", about.findViewById(app.resources3.ViewIds2.headerLabelsBackButton).getContentDescription());
        // Each link must open a URL on the local server that answers 200 with HTML.
        for (String label : new String[] {"Terms and conditions", "Privacy policy", "Facebook", "Terms of use", "Privacy notice"}) {
            AppHost.tap(AppHost.findText(about, label));
            String url = openedUrl();
            assertTrue(label + ": " + url, url.startsWith("http://127.0.0.1:8080/"));
            HttpResponse<String> page = page(url);
            assertEquals(url, 200, page.statusCode());
            // orElse("") makes a missing header fail the check instead of throwing.
            assertTrue(url, page.headers().firstValue("Content-Type").orElse("").startsWith("text/html"));
        }
        AppHost.tap(AppHost.findText(about, "Email us"));
        // The mail and store links are checked by URI only and not fetched.
        assertEquals("mailto:support@example.com", openedUrl());
        AppHost.tap(AppHost.findText(about, "Google Play"));
        assertEquals("market://details?id=com.mivobex", openedUrl());
    }
}
