package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.onboarding.OnboardingFragment;
import app.ui.binding.OnboardingPagerBinding2;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginClient;
import com.mivobex.AppHost;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * S5: "get started" on the onboarding's last slide (or the login form's Facebook button), a city in the picker, then Facebook's sign-in
 * (a host: the test answers as Facebook's login screen and Graph API would) and the app's sign-in
 * on the api-server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {app.log.PlayServicesPresent.class, FacebookLoginTest.GraphHost.class},
        instrumentedPackages = "com.facebook.GraphRequest")
public class FacebookLoginTest {

    /** Facebook's Graph API: the "me" request answers with the signed-in person's profile. */
    @Implements(GraphRequest.class)
    public static class GraphHost {
        @RealObject
        private GraphRequest request;

        @Implementation
        protected com.facebook.GraphRequestAsyncTask executeAsync() throws Exception {
            if ("me".equals(request.getGraphPath()) && request.getCallback() != null) {
                JSONObject profile = new JSONObject("{\"id\":\"10001\",\"name\":\"Ada Lovelace\",\"email\":\"ada@example.com\"}");
                request.getCallback().onCompleted(new GraphResponse(request, null, profile.toString(), profile));
            }
            return null;
        }
    }

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void getStartedSignsInWithFacebookAndOpensTheMainScreen() throws Exception {
        Activity login = AppHost.launch(SplashActivity.class);
        OnboardingPagerBinding2 onboarding = OnboardingPagerBinding2.bind(
                AppHost.find(login, OnboardingFragment.class).requireView());
        onboarding.pager.setCurrentItem(2, false);
        AppHost.waitFor(() -> AppHost.findText(login.getWindow().getDecorView(), "Get started") != null);
        AppHost.tap(AppHost.findText(login.getWindow().getDecorView(), "Get started"));
        JsonObject me = signInThroughTheCitySheet(login);
        assertEquals(me.get("id").getAsString(), String.valueOf(PreferencesManager.getInstance().getLoggedInUser().getId()));
    }

    @Test
    public void loginFormsFacebookButtonSendsTheCitySheetsOffersAnswer() throws Exception {
        Activity login = AppHost.launch(SplashActivity.class);
        AppHost.tap(OnboardingPagerBinding2.bind(AppHost.find(login, OnboardingFragment.class).requireView()).nextButton);
        AppHost.waitFor(() -> AppHost.findText(login.getWindow().getDecorView(), "Log in with Facebook") != null);
        AppHost.tap(AppHost.findText(login.getWindow().getDecorView(), "Log in with Facebook"));
        // London with the box "I don't want to receive offers and news" left unticked: the account takes offers.
        assertTrue(signInThroughTheCitySheet(login).getAsJsonObject("meta").get("marketingOptIn").getAsBoolean());
    }

    /** The city sheet (London, its offers box left as it is, Confirm), Facebook's answer and the app's sign-in: the api-server's account. */
    private static JsonObject signInThroughTheCitySheet(Activity login) throws Exception {
        AppHost.waitFor(() -> AppHost.find(login, CityPickerFragment.class) != null);
        // The city picker: London, then confirm.
        CityPickerFragment picker = AppHost.find(login, CityPickerFragment.class);
        View sheet = picker.requireDialog().getWindow().getDecorView();
        View row = AppHost.findText(sheet, "London");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertNotNull(AppHost.findText(sheet, "Select your city"));
        AppHost.tap(row);
        assertTrue(AppHost.findText(sheet, "I don't want to receive offers and news").isShown());
        AppHost.tap(AppHost.findText(sheet, "Confirm"));
        AppHost.waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);

        // Facebook's login screen answers with a token for the person.
        Intent facebook = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        LoginClient.Request request = facebook.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        AccessToken token = new AccessToken("fb-token-ada", request.getApplicationId(), "10001",
                Arrays.asList("email", "public_profile"), null, null, null, null, null, null);
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, new Intent().putExtra(
                "com.facebook.LoginFragment:Result", LoginClient.Result.createTokenResult(request, token)));

        Activity home = AppHost.follow(login);
        assertEquals(AppHost.describe(home), BookingActivity.class, home.getClass());
        // The api-server made the account (POST /auth/oauth) and knows the session the app keeps.
        String session = PreferencesManager.getInstance().getSessionToken();
        HttpResponse<String> me = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(
                "http://localhost:" + apiserver.ApiServer.port() + "/me?sessionIdentifier=" + session)).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(me.body(), 200, me.statusCode());
        return JsonParser.parseString(me.body()).getAsJsonObject();
    }
}
