/*
 * Robolectric tests of the Discover home screen and the flows it leads to: the shown address and
 * address picker, the next-appointment banner, the inbox button, categories, rebook suggestions
 * with favourites, an invite link's code, and a new user's first address with a sign-up campaign.
 * Each test boots the host and holds a demo session token; server state is prepared through the
 * API, the server's config or a clock offset before the app launches. Private helpers sign in,
 * find nested fragments, call the api-server directly, move its clock and climb to list rows, and
 * tests check both screen texts and server records.
 */
package discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import address.AddAddressFragment;

import address2.AddressPickerDialog;

import app.appointments.RebookSuggestionsFragment;
import app.booking.categories.BookCategoriesFragment;
import app.chat.ChatConversationsFragment;
import app.di.providers.DiscoverCategoriesFragment;
import app.di.login.SignUpFragment;
import app.onboarding.OnboardingFragment;
import app.therapist.availability.BookingTimeFragment;
import app.ui.binding.AddressSearchBinding;
import app.ui.binding.OnboardingPagerBinding2;
import app.ui.binding.SignUpFormBinding;

import booking.AddressSearchFragment;

import cities.CityPickerDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivobex.AppHost;
import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import home.HomeTabsFragment;

import ratings.TherapistRatingFragment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** H1, H3-H6: the Discover home screen, its address switch and rebook suggestions; a new user's first address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class DiscoverTest {

    /**
     * Demo user's session, created in boot and sent by call as the sessionIdentifier query
     * parameter.
     */
    private String token;

    @Before
    public void boot() throws Exception {
        AppHost.boot();
        // Created before any app launch so tests can seed bookings with it through AppHost.book.
        token = AppHost.session("demo@example.com", "demo1234");
    }

    @After
    public void shutdown() {
        // Cleared before shutdown so a clock offset set by one test cannot carry into the next.
        System.clearProperty("api.clockOffsetMinutes");
        AppHost.shutdown();
    }

    /**
     * Fails fast unless sign-in lands on BookingActivity hosting HomeTabsFragment, so later
     * lookups start from the home screen.
     */
    private static Activity signIn() throws Exception {
        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        assertEquals(AppHost.describe(home), BookingActivity.class, home.getClass());
        assertNotNull(AppHost.describe(home), find(home, HomeTabsFragment.class));
        return home;
    }

    /** Moves the api-server's clock to the given minutes before tomorrow noon (AppHost.book's time). */
    private static void serverTimeBeforeTomorrowNoon(long minutes) {
        // Minutes from now to tomorrow 12:00 UTC, truncated by toMinutes; at 20:00 UTC that is
        // 960, so minutes=15 sets an offset of 945 and the server's clock reads 11:45 tomorrow,
        // while minutes=-1440 sets 2400, a day past the booking.
        long untilNoon = Duration.between(Instant.now(),
                LocalDate.now(ZoneOffset.UTC).plusDays(1).atTime(12, 0).toInstant(ZoneOffset.UTC)).toMinutes();
        System.setProperty("api.clockOffsetMinutes", String.valueOf(untilNoon - minutes));
    }

    /**
     * Goes straight to the api-server on its current port; the path must carry no query string of
     * its own, because "?sessionIdentifier=" is appended to it.
     */
    private String call(String method, String path, String json) throws Exception {
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(
                "http://localhost:" + apiserver.ApiServer.port() + path + "?sessionIdentifier=" + token))
                .header("Content-Type", "application/json")
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .build(), HttpResponse.BodyHandlers.ofString());
        // Any status but 200 fails the test with the response body as the message.
        assertEquals(response.body(), 200, response.statusCode());
        return response.body();
    }

    /** The first fragment of the type, nested or not. */
    private static <T extends Fragment> T find(Activity activity, Class<T> type) {
        // Breadth-first walk over a list that grows while it is read: each added fragment's
        // children are appended, and unattached ones are skipped because getChildFragmentManager
        // throws for a fragment not attached to a host.
        List<Fragment> fragments = new ArrayList<>(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) {
                return type.cast(fragments.get(i));
            }
            if (fragments.get(i).isAdded()) {
                fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
            }
        }
        // null when no fragment of the type exists; callers wait on or assert against it.
        return null;
    }

    private String basketAddress() {
        try {
            // Reads the active basket's appointment; a JSON null formattedAddress becomes a Java
            // null.
            JsonObject basket = JsonParser.parseString(call("GET", "/baskets/active/appointments/active", null))
                    .getAsJsonObject().getAsJsonObject("appointment");
            return basket.get("formattedAddress").isJsonNull() ? null : basket.get("formattedAddress").getAsString();
        } catch (Exception e) {
            // Wrapped unchecked so the method declares nothing and can run inside a waitFor
            // condition.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Climbs to the RecyclerView's direct child, the row that takes taps; the view passed in must
     * sit inside a RecyclerView.
     */
    private static View row(View text) {
        while (!(text.getParent() instanceof RecyclerView)) {
            text = (View) text.getParent();
        }
        return text;
    }

    @Test
    public void homeShowsTheAddressAndTheNextAppointmentAndOpensTheInbox() throws Exception {
        // AppHost.book places the booking at tomorrow noon, the time the clock helper measures
        // from.
        AppHost.book(token, 1);
        // Server time 15 minutes before the booking starts, which drives the "on the way" banner.
        serverTimeBeforeTomorrowNoon(15);
        Activity home = signIn();
        AppHost.answer("Not now");
        AppHost.waitFor(() -> AppHost.texts(home).contains("Your therapist is on the way"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("10 Downing Street"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Your therapist is on the way"));

        // The bell is the first top bar button; it must be visible and enabled before the Messages
        // button is tapped to open the inbox.
        View discover = find(home, DiscoverFragment.class).requireView();
        View bell = discover.findViewById(app.resources.ViewIds.firstTopBarButton);
        assertTrue(bell.isShown() && bell.isEnabled());
        assertEquals("Messages", AppHost.topBarButton(discover).getContentDescription());
        AppHost.tap(AppHost.topBarButton(discover));
        AppHost.waitFor(() -> find(home, ChatConversationsFragment.class) != null);
        assertNotNull(AppHost.describe(home), find(home, ChatConversationsFragment.class));
    }

    @Test
    public void codeFromAnInviteLinkIsRedeemedOnceSignedIn() throws Exception {
        // Invite deep link carrying the code, aimed explicitly at SplashActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("massage://invite/GIFT20"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // setup runs the splash through its lifecycle; follow gives the login screen it starts, as
        // no one is signed in yet.
        Activity login = AppHost.follow(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        Activity home = AppHost.signIn(login, "demo@example.com", "demo1234");
        // The credit dialog appears only after sign-in, so the code from the link has to be held
        // across login.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && AppHost.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "£20 of credit has been added to your account.") != null);
        assertNotNull(AppHost.describe(home), AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "£20 of credit has been added to your account."));
    }

    @Test
    public void addressPickerSwitchesTheServiceAddress() throws Exception {
        Activity first = signIn();
        // H4: "Add address" searches the address as the first one was searched, so it gets its place.
        View sheet = openAddressPicker(first, "10 Downing Street");
        // "Add address" opens a search; typing "Baker" lists the Baker Street result whose row is
        // tapped.
        AppHost.tap(AppHost.findText(sheet, "Add address"));
        AppHost.waitFor(() -> find(first, AddressSearchFragment.class) != null);
        AddressSearchBinding search = AddressSearchBinding.bind(find(first, AddressSearchFragment.class).requireView());
        search.searchInput.requestFocus();
        search.searchInput.setText("Baker");
        AppHost.waitFor(() -> AppHost.findTextOnScreen("221B Baker Street, London NW1 6XE") != null);
        AppHost.tap(row(AppHost.findTextOnScreen("221B Baker Street, London NW1 6XE")));
        AppHost.waitFor(() -> find(first, AddAddressFragment.class) != null);
        AppHost.tap(AppHost.findTextOnScreen("Save address"));
        // BookingActivity starts again on the new address, and Discover offers its treatments.
        Activity home = AppHost.follow(first);
        AppHost.waitFor(() -> AppHost.texts(home).contains("221B Baker Street") && AppHost.texts(home).contains("Massage"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Massage"));
        // The server stores the address without the city, so the value differs from the search
        // line.
        assertEquals("221B Baker Street, NW1 6XE", basketAddress());

        // The picker switches back to the first address.
        View picker = openAddressPicker(home, "221B Baker Street");
        AppHost.waitFor(() -> AppHost.findText(picker, "10 Downing Street, SW1A 2AA") != null);
        AppHost.tap(row(AppHost.findText(picker, "10 Downing Street, SW1A 2AA")));
        // Polls the server until the basket's address has switched, before checking it.
        AppHost.waitFor(() -> "10 Downing Street, SW1A 2AA".equals(basketAddress()));
        assertEquals("10 Downing Street, SW1A 2AA", basketAddress());
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("10 Downing Street"));
    }

    /** Taps the shown address on Discover, which opens the address picker; gives the picker's window. */
    private static View openAddressPicker(Activity home, String address) throws Exception {
        AppHost.waitFor(() -> AppHost.findText(home.getWindow().getDecorView(), address) != null);
        AppHost.tap(AppHost.findText(home.getWindow().getDecorView(), address));
        AppHost.waitFor(() -> find(home, AddressPickerDialog.class) != null);
        // The picker is a dialog fragment, so its views are in the dialog's window, not the
        // activity's.
        return find(home, AddressPickerDialog.class).requireDialog().getWindow().getDecorView();
    }

    @Test
    public void categoryListOpensACategoryPage() throws Exception {
        Activity home = signIn();
        AppHost.waitFor(() -> AppHost.texts(home).contains("Massage"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Beauty"));
        // Taps the row of the categories fragment's "Massage", which opens its category page with
        // treatments such as Swedish Massage.
        AppHost.tap(row(AppHost.findText(find(home, DiscoverCategoriesFragment.class).requireView(), "Massage")));
        AppHost.waitFor(() -> AppHost.texts(home).contains("Swedish Massage"));
        assertNotNull(AppHost.describe(home), find(home, BookCategoriesFragment.class));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Deep Tissue Massage"));
    }

    @Test
    public void finishedBookingIsOfferedForRebooking() throws Exception {
        AppHost.book(token, 1);
        // A negative value puts server time 24 hours after the booking's start, so it counts as
        // finished.
        serverTimeBeforeTomorrowNoon(-24 * 60);
        Activity home = signIn();
        AppHost.answer("Not now");
        AppHost.waitFor(() -> AppHost.texts(home).contains("Anna K"));
        // The finished booking is offered for rating, and in the carousel.
        assertNotNull(AppHost.describe(home), find(home, TherapistRatingFragment.class));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Swedish Massage"));
        // The user closes the rating sheet to reach the carousel.
        AppHost.tap(app.ui.binding.ProductFormBinding.bind(find(home, TherapistRatingFragment.class).requireView()).closeButton);

        // The card's heart makes the therapist a favourite: the heart fills.
        View rebook = find(home, RebookSuggestionsFragment.class).requireView();
        AppHost.tap(row(AppHost.findText(rebook, "Anna K")).findViewById(app.resources3.ViewIds2.favouriteButton));
        // Drawables are compared by constant state, since each getDrawable call can return a new
        // instance.
        android.graphics.drawable.Drawable.ConstantState filled =
                home.getDrawable(app.resources3.DrawableIds.ic_favourite_filled).getConstantState();
        // The row is looked up again on each check rather than held, then its heart's drawable is
        // compared with the filled one.
        AppHost.waitFor(() -> AppHost.findText(rebook, "Anna K") != null && filled.equals(((android.widget.ImageView) row(
                AppHost.findText(rebook, "Anna K")).findViewById(app.resources3.ViewIds2.favouriteButton)).getDrawable().getConstantState()));
        // The server's favourites must name the therapist as well, not just the icon.
        assertTrue(call("GET", "/favourites", null).contains("Anna K"));

        // Tapping the card itself starts a rebook, which opens time selection.
        AppHost.tap(row(AppHost.findText(rebook, "Anna K")));
        AppHost.waitFor(() -> find(home, BookingTimeFragment.class) != null);
        assertNotNull(AppHost.describe(home), find(home, BookingTimeFragment.class));
        // The booking is copied into the basket: the same treatment with the same therapist.
        JsonObject basket = JsonParser.parseString(call("GET", "/baskets/active/appointments/active", null))
                .getAsJsonObject().getAsJsonObject("appointment");
        assertEquals(basket.toString(), "Anna K", basket.getAsJsonObject("worker").get("title").getAsString());
        assertEquals(basket.toString(), "Swedish Massage", basket.getAsJsonArray("services").get(0).getAsJsonObject()
                .getAsJsonObject("speciality").get("title").getAsString());
    }

    @Test
    public void newUsersFirstAddressOpensHomeWithTheSignupCampaign() throws Exception {
        // A GBP 10 credit campaign with a far-off expiry is set in the server's config before the
        // app launches.
        apiserver.ApiServer.setConfig("signupCampaigns", List.of(Map.of("source_id", "welcome", "type", "credit",
                "amount", 10, "currency_id", "GBP", "expiresAt", "2099-01-01T00:00:00.000Z")));
        Activity login = AppHost.launch(SplashActivity.class);
        // Skips onboarding to reach the sign-up form.
        AppHost.tap(OnboardingPagerBinding2.bind(find(login, OnboardingFragment.class).requireView()).skipButton);
        AppHost.waitFor(() -> find(login, SignUpFragment.class) != null);
        SignUpFormBinding form = SignUpFormBinding.bind(find(login, SignUpFragment.class).requireView());
        // The form's footer must be enabled before it can be tapped.
        AppHost.waitFor(() -> form.footerText.isEnabled());
        form.passwordInput.setText("Ada");
        form.confirmInput.setText("Lovelace");
        form.emailInput.setText("ada@example.com");
        form.nameInput.setText("secret99");
        AppHost.tap(form.footerText);
        // Submitting the form asks for a city; London is chosen before continuing.
        AppHost.waitFor(() -> find(login, CityPickerDialog.class) != null);
        AppHost.tap(row(AppHost.findText(find(login, CityPickerDialog.class).requireDialog().getWindow().getDecorView(), "London")));
        AppHost.tap(form.nextButton);
        Activity search = AppHost.follow(login);

        // The device's position (the user allows location) gives the new address.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) search.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5034);
        fix.setLongitude(-0.1276);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(locations).simulateLocation(fix);
        AppHost.tap(AppHost.findText(search.getWindow().getDecorView(), "Use current location"));
        AppHost.waitFor(() -> find(search, AddAddressFragment.class) != null);
        AppHost.tap(AppHost.findText(search.getWindow().getDecorView(), "Save address"));

        // BookingActivity starts again on the new address: Discover, and the campaign for a first-time user.
        Activity home = AppHost.follow(search);
        // A new BookingActivity instance, not the address search screen.
        assertTrue(AppHost.describe(home), home != search && home instanceof BookingActivity);
        AppHost.waitFor(() -> find(home, SignupFragment.class) != null);
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("10 Downing Street"));
        View sheet = find(home, SignupFragment.class).requireDialog().getWindow().getDecorView();
        assertNotNull(AppHost.findText(sheet, "Sign up and get £10"));
        // Accepting the campaign sheet adds its credit to the account.
        AppHost.tap(AppHost.findText(sheet, "Sign up"));
        AppHost.waitFor(() -> AppHost.texts(home).contains("£10 of credit has been added to your account."));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("£10 of credit has been added to your account."));
        // The server holds the campaign's credit (CR2).
        assertTrue(AppHost.call("GET", "/credit", AppHost.session("ada@example.com", "secret99"), null).contains("\"balance\":10.0"));
    }
}
