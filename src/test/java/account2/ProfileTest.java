package account2;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The account tab (AC1): its header opens the account settings (AC2). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class ProfileTest {

    private Activity home;

    @Before
    public void openAccountTab() throws Exception {
        AppHost.boot();
        home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        LinearLayout bar = home.findViewById(com.mivobex.R.id.home_tabs_bar);
        bar.getChildAt(BasketTab.ACCOUNT.ordinal()).performClick();
        AppHost.waitFor(() -> AppHost.texts(home).contains("demo@example.com"));
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void headerOpensTheAccountSettingsWithTheUser() throws Exception {
        home.findViewById(app.resources3.ViewIds2.profileHeader).performClick();
        AppHost.waitFor(() -> AppHost.fragments(home).contains(app.ui.account.AccountSettingsFragment.class.getName()));
        assertTrue(AppHost.describe(home),
                AppHost.fragments(home).contains(app.ui.account.AccountSettingsFragment.class.getName()));
    }
}
