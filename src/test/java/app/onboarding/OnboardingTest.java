/*
 * Checks a signed-out first launch. Setup starts the app through SplashActivity, requires it to
 * land on LoginActivity, and binds the onboarding fragment's pager view for both tests. One test
 * reads the slides and moves to the last one. The other goes through the sign-up form, the city
 * picker dialog and account creation, then checks the new account on the api-server.
 */
package app.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.di.login.SignUpFragment;
import app.ui.binding.OnboardingPagerBinding2;
import app.ui.binding.SignUpFormBinding;

import booking.AddressSearchFragment;

import cities.CityPickerDialog;

import com.mivobex.AppHost;
import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.login.LoginActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** S3, S6: the onboarding's slides and its ways in; the sign-up form. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class OnboardingTest {

    private Activity login;
    private OnboardingPagerBinding2 onboarding;

    @Before
    public void boot() throws Exception {
        AppHost.boot();
        // Launching the splash on a freshly booted host must land on the login screen, which holds
        // the onboarding fragment bound next.
        login = AppHost.launch(SplashActivity.class);
        assertEquals(LoginActivity.class, login.getClass());
        onboarding = OnboardingPagerBinding2.bind(AppHost.find(login, OnboardingFragment.class).requireView());
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void slidesShowTheirTextsAndTheLastOneTheGetStartedButton() throws Exception {
        assertTrue(AppHost.describe(login), AppHost.texts(login).contains("Treatments at home"));
        assertTrue(AppHost.describe(login), AppHost.texts(login).contains("Book in a minute"));
        // On the first slide, the view bound as nextButton reads "Log in" and the one bound as
        // skipButton reads "Sign up". The primary button stays hidden until the last slide.
        assertEquals("Log in", onboarding.nextButton.getText().toString());
        assertEquals("Sign up", onboarding.skipButton.getText().toString());
        assertFalse(onboarding.primaryButton.isShown());

        // "Skip" goes to the last slide.
        AppHost.tap(AppHost.findText(onboarding.getRoot(), "Skip"));
        AppHost.waitFor(() -> onboarding.primaryButton.isShown());
        // Index 2 is the last slide, where the primary button reads "Get started" and the title
        // text is hidden.
        assertEquals(2, onboarding.pager.getCurrentItem());
        assertTrue(onboarding.primaryButton.isShown());
        assertEquals("Get started", onboarding.primaryButton.getText().toString());
        assertFalse(onboarding.titleText.isShown());
    }

    @Test
    public void signUpFormCreatesTheAccountAndOpensTheMainScreen() throws Exception {
        AppHost.tap(AppHost.findText(onboarding.getRoot(), "Sign up"));
        AppHost.waitFor(() -> AppHost.find(login, SignUpFragment.class) != null);
        SignUpFormBinding form = SignUpFormBinding.bind(AppHost.find(login, SignUpFragment.class).requireView());
        // The city field is waited on until it is enabled, because it is tapped later to open the
        // picker.
        AppHost.waitFor(() -> form.footerText.isEnabled());
        assertEquals("First name", form.confirmLabel.getText().toString());
        // The labels show which input takes which value: the view bound as confirmLabel reads
        // "First name" and passwordLabel reads "Last name". So the last name goes into
        // passwordInput, and "secret99" goes into nameInput, which the session lookup at the end
        // uses as the password.
        assertEquals("Last name", form.passwordLabel.getText().toString());
        form.passwordInput.setText("Lovelace");
        form.emailInput.setText("ada@example.com");
        form.nameInput.setText("secret99");
        AppHost.tap(AppHost.findText(form.getRoot(), "Sign up"));
        // With the first name still empty, tapping Sign up sets this error on the first-name
        // input, and the test goes on to fill it.
        assertEquals("Please enter your first name", String.valueOf(form.confirmInput.getError()));
        form.confirmInput.setText("Ada");
        assertEquals("Choose your city", form.footerText.getHint().toString());
        AppHost.tap(form.footerText);
        AppHost.waitFor(() -> AppHost.find(login, CityPickerDialog.class) != null);
        View row = AppHost.findText(AppHost.find(login, CityPickerDialog.class).requireDialog().getWindow().getDecorView(), "London");
        // Climbs from the "London" text to the view that is a direct child of the RecyclerView,
        // which is the list's row, and taps that row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppHost.tap(row);
        AppHost.waitFor(() -> "London".equals(form.footerText.getText().toString()));
        assertTrue(form.termsCheckBox.isShown());
        assertEquals("Send me offers and news", form.termsCheckBox.getText().toString());
        // The second Sign up runs with every field filled, London chosen and the offers box left
        // as it was.
        AppHost.tap(AppHost.findText(form.getRoot(), "Sign up"));

        Activity next = AppHost.follow(login);
        assertEquals(AppHost.describe(next), BookingActivity.class, next.getClass());
        // A new account has no address yet: the main screen asks for one.
        assertNotNull(AppHost.describe(next), AppHost.find(next, AddressSearchFragment.class));
        // The account holds the name as typed and no phone number (none was asked).
        String me = AppHost.call("GET", "/me", AppHost.session("ada@example.com", "secret99"), null);
        // "Ada Lovelace" is the typed first and last names joined by a space, and the telephone is
        // stored as an empty string.
        assertTrue(me, me.contains("\"name\":\"Ada Lovelace\""));
        assertTrue(me, me.contains("\"telephone\":\"\""));
    }
}
