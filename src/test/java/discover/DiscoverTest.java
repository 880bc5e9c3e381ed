package discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivobex.AppHost;
import home.HomeTabsFragment;
import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** H3-H6: the Discover home screen, its address switch, category list and rebook suggestions. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class DiscoverTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        System.clearProperty("api.clockOffsetMinutes");
        AppHost.shutdown();
    }

    private static Activity signIn() throws Exception {
        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        assertEquals(AppHost.describe(home), BookingActivity.class, home.getClass());
        AppHost.waitFor(() -> AppHost.find(home, HomeTabsFragment.class) != null);
        return home;
    }

    @Test
    public void explore() throws Exception {
        String token = AppHost.session("demo@example.com", "demo1234");
        com.google.gson.JsonObject order = AppHost.book(token, 1);
        System.out.println(order);
        long minutes = java.time.Duration.between(java.time.Instant.now(), java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(1).atTime(12, 0).toInstant(java.time.ZoneOffset.UTC)).toMinutes();
        System.setProperty("api.clockOffsetMinutes", String.valueOf(minutes - 15));
        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.waitFor(() -> false);
        System.out.println(AppHost.describe(home));
        System.out.println("dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
        View title = AppHost.findText(home.getWindow().getDecorView(), "10 Downing Street");
        System.out.println("title " + title);
        title.performClick();
        AppHost.waitFor(() -> false);
        System.out.println(AppHost.describe(home));
    }

    @Test
    public void exploreNewUser() throws Exception {
        apiserver.ApiServer.setConfig("signupCampaigns", java.util.List.of(java.util.Map.of("source_id", "welcome", "type", "credit",
                "amount", 10, "currency_id", "GBP", "expiresAt", "2030-01-01T00:00:00.000Z")));
        Activity login = AppHost.launch(SplashActivity.class);
        app.ui.binding.OnboardingPagerBinding2.bind(AppHost.find(login, app.onboarding.OnboardingFragment.class).requireView()).skipButton.performClick();
        AppHost.waitFor(() -> AppHost.find(login, app.di.login.SignUpFragment.class) != null);
        app.ui.binding.SignUpFormBinding form = app.ui.binding.SignUpFormBinding.bind(AppHost.find(login, app.di.login.SignUpFragment.class).requireView());
        AppHost.waitFor(() -> form.footerText.isEnabled());
        form.passwordInput.setText("Ada");
        form.confirmInput.setText("Lovelace");
        form.emailInput.setText("ada@example.com");
        form.nameInput.setText("secret99");
        form.footerText.performClick();
        AppHost.waitFor(() -> AppHost.find(login, cities.CityPickerDialog.class) != null);
        View row = AppHost.findText(AppHost.find(login, cities.CityPickerDialog.class).requireDialog().getWindow().getDecorView(), "London");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppHost.waitFor(() -> "London".equals(form.footerText.getText().toString()));
        form.nextButton.performClick();
        Activity next = AppHost.follow(login);
        System.out.println(AppHost.describe(next));

        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        android.location.LocationManager lm = (android.location.LocationManager) next.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location("gps");
        fix.setLatitude(51.5034);
        fix.setLongitude(-0.1276);
        fix.setTime(System.currentTimeMillis());
        org.robolectric.Shadows.shadowOf(lm).setProviderEnabled("gps", true);
        org.robolectric.Shadows.shadowOf(lm).simulateLocation(fix);
        AppHost.findText(next.getWindow().getDecorView(), "Use current location").performClick();
        AppHost.waitFor(() -> AppHost.find(next, address.AddAddressFragment.class) != null);
        System.out.println(AppHost.describe(next));
        next.findViewById(com.mivobex.R.id.add_address_line1).toString();
        ((android.widget.EditText) next.findViewById(com.mivobex.R.id.add_address_line1)).setText("221B Baker Street");
        ((android.widget.EditText) next.findViewById(com.mivobex.R.id.add_address_postcode)).setText("NW1 6XE");
        next.findViewById(com.mivobex.R.id.add_address_save).performClick();
        Activity home = AppHost.follow(next);
        AppHost.waitFor(() -> false);
        System.out.println(AppHost.describe(home));
        System.out.println("dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
