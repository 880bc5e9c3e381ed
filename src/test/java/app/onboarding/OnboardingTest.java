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
        assertFalse(onboarding.primaryButton.isShown());

        // Swiping to the last slide.
        onboarding.pager.setCurrentItem(2, true);
        AppHost.waitFor(() -> onboarding.primaryButton.isShown());
        assertEquals(2, onboarding.pager.getCurrentItem());
        assertTrue(onboarding.primaryButton.isShown());
        assertEquals("Get started", onboarding.primaryButton.getText().toString());
        assertFalse(onboarding.titleText.isShown());
    }

    @Test
    public void signUpFormCreatesTheAccountAndOpensTheMainScreen() throws Exception {
        onboarding.skipButton.performClick();
        AppHost.waitFor(() -> AppHost.find(login, SignUpFragment.class) != null);
        SignUpFormBinding form = SignUpFormBinding.bind(AppHost.find(login, SignUpFragment.class).requireView());
        AppHost.waitFor(() -> form.footerText.isEnabled());
        form.passwordInput.setText("Ada");
        form.confirmInput.setText("Lovelace");
        form.emailInput.setText("ada@example.com");
        form.nameInput.setText("secret99");
        form.footerText.performClick();
        AppHost.waitFor(() -> AppHost.find(login, CityPickerDialog.class) != null);
        View row = AppHost.findText(AppHost.find(login, CityPickerDialog.class).requireDialog().getWindow().getDecorView(), "London");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppHost.waitFor(() -> "London".equals(form.footerText.getText().toString()));
        form.nextButton.performClick();

        Activity next = AppHost.follow(login);
        assertEquals(AppHost.describe(next), BookingActivity.class, next.getClass());
        // A new account has no address yet: the main screen asks for one.
        assertNotNull(AppHost.describe(next), AppHost.find(next, AddressSearchFragment.class));
        assertNotNull(AppHost.session("ada@example.com", "secret99"));
    }
}
