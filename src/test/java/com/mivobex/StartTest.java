package com.mivobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.login2.LoginFragment;
import app.onboarding.OnboardingFragment;
import app.ui.binding.FormScreenBinding2;
import app.ui.binding.OnboardingPagerBinding2;

import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.login.LoginActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import home.HomeTabsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start job: a fresh install opens the onboarding; signing in there opens the home tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class StartTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void freshInstallOpensOnboardingAndSignInOpensTheHomeTabs() throws Exception {
        Activity screen = AppHost.launch(SplashActivity.class);
        assertEquals(LoginActivity.class, screen.getClass());
        assertTrue(AppHost.fragments(screen).contains(OnboardingFragment.class.getName()));

        String token = post("/v2/users", null, "{\"name\":\"Ann\",\"email\":\"ann@example.com\",\"password\":\"secret123\"}");
        post("/me/addresses", token, "{\"address1\":\"1 Main St\",\"postcode\":\"N1 1AA\",\"city\":\"London\",\"lat\":51.5072,\"lng\":-0.1276}");
        OnboardingFragment onboarding = find(screen, OnboardingFragment.class);
        OnboardingPagerBinding2.bind(onboarding.requireView()).nextButton.performClick();
        AppHost.waitFor(() -> find(screen, LoginFragment.class) != null);
        LoginFragment login = find(screen, LoginFragment.class);
        FormScreenBinding2 form = FormScreenBinding2.bind(login.requireView());
        form.input1.setText("ann@example.com");
        form.input2.setText("secret123");
        form.button2.performClick();

        Activity home = AppHost.follow(screen);
        assertEquals(AppHost.describe(home), BookingActivity.class, home.getClass());
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(HomeTabsFragment.class.getName()));
    }

    /** An account with a home address, made earlier (as its screens would), straight on the api-server. */
    private static String post(String path, String token, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://127.0.0.1:" + apiserver.ApiServer.port() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("X-User-Identifier", token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        String body = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return com.google.gson.JsonParser.parseString(body).getAsJsonObject().has("token")
                ? com.google.gson.JsonParser.parseString(body).getAsJsonObject().get("token").getAsString() : null;
    }

    private static <T extends Fragment> T find(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
