/*
 * Walks from launch past onboarding to login and into the reset form without signing in. It checks
 * that an unknown email is refused, and that a known one gets a message with a reset code in the
 * backend's outbox.
 */
package resetpassword;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.login2.LoginFragment;
import app.onboarding.OnboardingFragment;
import app.ui.binding.OnboardingPagerBinding2;
import app.ui.binding.SearchBarBinding;

import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** S7: the login screen's password recovery label opens the reset form, which has the api-server mail a reset code. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class ResetPasswordTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void resetFormMailsAResetCode() throws Exception {
        Activity login = AppHost.launch(SplashActivity.class);
        // The onboarding's next button leads to the login screen.
        AppHost.tap(OnboardingPagerBinding2.bind(AppHost.find(login, OnboardingFragment.class).requireView()).nextButton);
        AppHost.waitFor(() -> AppHost.find(login, LoginFragment.class) != null);
        AppHost.tap(AppHost.findText(AppHost.find(login, LoginFragment.class).requireView(), "Forgot your password?"));
        AppHost.waitFor(() -> AppHost.find(login, ResetPasswordFragment.class) != null);

        SearchBarBinding form = SearchBarBinding.bind(AppHost.find(login, ResetPasswordFragment.class).requireView());
        // An unknown email goes first, to check that the error is shown.
        form.inputField.setText("nobody@example.com");
        AppHost.tap(form.submitButton);
        AppHost.waitFor(() -> AppHost.texts(login).contains("No account has this email address"));
        assertTrue(AppHost.describe(login), AppHost.texts(login).contains("No account has this email address"));
        // The same form is reused, with the field overwritten by the seed account's email.
        form.inputField.setText("demo@example.com");
        AppHost.tap(AppHost.findText(form.getRoot(), "Send reset email"));
        AppHost.waitFor(() -> AppHost.texts(login).contains("We sent you an email with a reset code."));
        assertTrue(AppHost.describe(login), AppHost.texts(login).contains("We sent you an email with a reset code."));
        String mail = apiserver.ApiServer.lastMessageTo("demo@example.com");
        // String.valueOf keeps the message printable when no mail was sent and lastMessageTo gave
        // null.
        assertTrue(String.valueOf(mail), mail != null && mail.contains("reset code"));
    }
}
