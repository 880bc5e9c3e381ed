/*
 * Drives the account settings' FAQ through the UI. Setup signs in, opens the Account tab, taps the
 * profile header and waits for the view with the closeButton id; each test taps that view to show
 * the FAQ dialog. faqShowing polls the latest dialog for a text. One test stops the api-server to
 * force a failed fetch, then restarts it on the same port and retries.
 */
package faq2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Help and FAQ (F1-F3): the account settings' FAQ lists the step's articles from the faq module's
 * FAQService (the help centre on stubs/api-server), an article opens with its answer, and a failed
 * fetch reaches the screen through the FAQResultReceiver as a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {app.log.PlayServicesPresent.class, app.log.ResultReceiverAsAndroid.class})
public class FaqTest {

    // Home activity from setup, shared by every test in the class.
    private Activity home;

    @Before
    public void openAccountSettings() throws Exception {
        AppHost.boot();
        home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.openTab(home, BasketTab.ACCOUNT);
        // The user's email showing means the Account tab has loaded before the header is tapped.
        AppHost.waitFor(() -> AppHost.texts(home).contains("demo@example.com"));
        AppHost.tap(home.findViewById(app.resources3.ViewIds2.profileHeader));
        AppHost.waitFor(() -> home.findViewById(app.resources3.ViewIds2.closeButton) != null);
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    // Waits until the most recent dialog shows the text, then returns the view holding it.
    private View faqShowing(String text) throws Exception {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Guards against the dialog having gone by the time it is read again.
        return dialog == null ? null : AppHost.findText(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void accountFaqListsTheStepsArticles() throws Exception {
        AppHost.tap(home.findViewById(app.resources3.ViewIds2.closeButton));

        assertNotNull(AppHost.describe(home), faqShowing("How do I change my email address?"));
        assertNotNull(faqShowing("How do I reset my password?"));
        assertNotNull(faqShowing("Account"));
    }

    @Test
    public void articleOpensWithItsAnswer() throws Exception {
        AppHost.tap(home.findViewById(app.resources3.ViewIds2.closeButton));
        AppHost.tap(faqShowing("How do I reset my password?"));

        // Waits until the dialog's WebView has been given HTML through loadDataWithBaseURL, which
        // the Robolectric shadow records.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(app.resources3.ViewIds2.viewIdContentWeb) != null
                && shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(app.resources3.ViewIds2.viewIdContentWeb))
                        .getLastLoadDataWithBaseURL() != null);
        WebView answer = ShadowDialog.getLatestDialog().findViewById(app.resources3.ViewIds2.viewIdContentWeb);
        assertNotNull(faqShowing("How do I reset my password?"));
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("follow the link we email you"));
    }

    @Test
    public void unreachableHelpCentreOffersRetry() throws Exception {
        // The port is kept so the server can come back where the app still points.
        int port = apiserver.ApiServer.port();
        apiserver.ApiServer.stop();
        AppHost.tap(home.findViewById(app.resources3.ViewIds2.closeButton));
        View retry = faqShowing("Retry");
        assertNotNull(AppHost.describe(home), retry);

        apiserver.ApiServer.start(port);
        // Retrying after the restart must load the list that failed before.
        AppHost.tap(retry);
        assertNotNull(faqShowing("How do I reset my password?"));
    }
}
