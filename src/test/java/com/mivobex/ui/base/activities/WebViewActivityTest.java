/*
 * Robolectric tests that WebViewActivity loads what it is given. One test opens an own-host URL
 * through SupportHelper.openUrl, another opens the packaged licences page from the About screen,
 * and a third checks that the screen finishes when started with no extras. The URL the web view
 * loaded is read from its shadow.
 */
package com.mivobex.ui.base.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.fragment.ext.SupportHelper;

import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The in-app web view: an own-host URL opens inside the app; without extras the screen closes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class WebViewActivityTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void ownHostUrlOpensInTheWebView() throws Exception {
        Activity login = AppHost.launch(SplashActivity.class);
        // openUrl is expected to keep this host's URL inside the app, so the next activity is
        // WebViewActivity, not an outside browser.
        SupportHelper.openUrl(login, "http://127.0.0.1:8080/terms");
        Activity page = AppHost.follow(login);
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals("http://127.0.0.1:8080/terms", 
                shadowOf(((WebViewActivity) page).binding.webView).getLastLoadedUrl());
    }

    @Test
    public void aboutScreenOpensThePackagedLicences() throws Exception {
        Activity activity = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.openTab(activity, home.BasketTab.ACCOUNT);
        AppHost.tapAccountRow(activity, "About");
        AppHost.waitFor(() -> AppHost.find(activity, app.ui.help.HelpFragment.class) != null);
        // labelSeven is the Help screen's entry that leads to the licences page.
        AppHost.tap(app.ui.binding.HeaderLabelsBinding.bind(
                AppHost.find(activity, app.ui.help.HelpFragment.class).requireView()).labelSeven);
        Activity page = AppHost.follow(activity);

        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals("file:///android_asset/licenses.html",
                shadowOf(((WebViewActivity) page).binding.webView).getLastLoadedUrl());
        // This also checks that the loaded asset exists in the packaged assets and contains
        // "Licences", so the URL points at real content.
        try (java.io.InputStream licences = page.getAssets().open("licenses.html")) {
            assertTrue(new String(licences.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("Licences"));
        }
    }

    @Test
    public void withoutExtrasTheScreenCloses() {
        // buildActivity with no intent gives no extras; setup runs the activity to resumed, and it
        // is expected to have finished itself by then.
        assertTrue(Robolectric.buildActivity(WebViewActivity.class).setup().get().isFinishing());
    }
}
