/*
 * Tests the loyalty screens for a user whose two booked treatments lie in the server's past, so
 * their points count. Setup books both treatments, moves the server's clock three days ahead and
 * signs in. It then opens loyalty through a web link and waits for the dashboard with the
 * "Standard" tier. Tests check the dashboard, the reward history and the points history; each
 * first closes the tier info shown on the first visit. The clock property is cleared after each
 * test.
 */
package loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import app.infodialog.TabbedInfoDialog;
import app.ui.binding.ListScreenBinding2;
import app.ui.binding.ScreenWithTopBarBinding;
import app.ui.binding.TopBarScreenBinding;

import com.mivobex.AppHost;
import com.mivobex.databinding.FragmentRewardHistoryBinding;
import com.mivobex.ui.features.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Loyalty (L1-L3) for a user whose two booked treatments have taken place (the server's clock moved
 * past them), so their points count: the dashboard, the reward history and the points history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class LoyaltyTest {

    /**
     * Activity showing the loyalty dashboard, reached through the link.
     */
    private Activity home;
    /**
     * Binding over the dashboard's root, whose titleText opens the points history.
     */
    private ScreenWithTopBarBinding dashboard;

    @Before
    public void openLoyalty() throws Exception {
        AppHost.boot();
        String token = AppHost.session("demo@example.com", "demo1234");
        AppHost.book(token, 1);
        AppHost.book(token, 2);
        // 3 × 24 × 60 = 4320 minutes, three days, which moves the server's clock past both
        // bookings.
        System.setProperty("api.clockOffsetMinutes", String.valueOf(3 * 24 * 60));
        // Signs in first so the link opens for a signed-in user; the returned activity is not
        // needed.
        AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://urban.example/loyalty"))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The link goes to SplashActivity, which starts the activity that follow returns.
        home = AppHost.follow(Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        // The fragment can exist before its view, so the view is also waited for, along with the
        // tier name.
        AppHost.waitFor(() -> AppHost.find(home, LoyaltyFragment.class) != null
                && AppHost.find(home, LoyaltyFragment.class).getView() != null
                && AppHost.texts(home).contains("Standard"));
        dashboard = ScreenWithTopBarBinding.bind(AppHost.find(home, LoyaltyFragment.class).requireView());
    }

    @After
    public void shutdown() {
        System.clearProperty("api.clockOffsetMinutes");
        AppHost.shutdown();
    }

    @Test
    public void dashboardShowsPointsTiersRewardsAndItsLinks() throws Exception {
        // 130 points is the two treatments' 65 points each, as the points history shows.
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("130 points"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Standard"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("£5 credit"));
        assertFalse(dashboard.titleText.getText().toString().isEmpty());
        assertFalse(dashboard.primaryText.getText().toString().isEmpty());
        // The points bar runs to the next tier, the one the tier card shows at 400 points.
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("400 points"));
        // The bar's maximum is the next tier's 400 points, not the current total.
        assertEquals(400, ((ProgressBar) home.findViewById(com.mivobex.R.id.loyaltyPointsBar)).getMax());

        // Once the first visit's tier info is closed, the top bar's action opens it again.
        AppHost.answer("Done");
        // Waits for the tier info to close before the top bar button that reopens it is used.
        AppHost.waitFor(() -> AppHost.find(home, TabbedInfoDialog.class) == null);
        assertEquals("How loyalty works", AppHost.topBarButton(dashboard.topBar).getContentDescription());
        AppHost.tap(AppHost.topBarButton(dashboard.topBar));
        AppHost.waitFor(() -> AppHost.find(home, TabbedInfoDialog.class) != null);
        assertTrue(AppHost.describe(home), AppHost.find(home, TabbedInfoDialog.class) != null);
    }

    @Test
    public void rewardHistoryListsTheUnlockedReward() throws Exception {
        AppHost.answer("Done");
        // The rewards list inside the dashboard; its footer text is the link to the reward
        // history.
        ListScreenBinding2 rewards = ListScreenBinding2.bind(AppHost.find(home, app.rewards2.RewardsFragment.class)
                .requireView());
        assertFalse(rewards.footerText.getText().toString().isEmpty());
        AppHost.tap(rewards.footerText);
        // Waits for the history screen and the reward's text together, so the assertions see the
        // loaded list.
        AppHost.waitFor(() -> AppHost.fragments(home).contains(app.rewards.RewardHistoryFragment.class.getName())
                && AppHost.texts(home).contains("£5 credit"));
        assertTrue(AppHost.describe(home),
                AppHost.fragments(home).contains(app.rewards.RewardHistoryFragment.class.getName()));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("£5 credit"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Reward history"));
        // The empty list's booking button stays hidden while rewards show.
        assertFalse(FragmentRewardHistoryBinding.bind(AppHost.find(home, app.rewards.RewardHistoryFragment.class)
                .requireView()).button.isShown());
    }

    @Test
    public void infoLinkOpensThePointsHistory() throws Exception {
        AppHost.answer("Done");
        // The dashboard's title text opens the points history.
        AppHost.tap(dashboard.titleText);
        AppHost.waitFor(() -> AppHost.fragments(home).contains(app.ui.loyalty.ActivityHistoryFragment.class.getName()));
        AppHost.waitFor(() -> AppHost.texts(home).contains("65 pts"));
        assertTrue(AppHost.describe(home),
                AppHost.fragments(home).contains(app.ui.loyalty.ActivityHistoryFragment.class.getName()));
        // Exactly two "65 pts" entries, one per treatment, which add up to the dashboard's 130.
        assertEquals(AppHost.describe(home), 2, java.util.Collections.frequency(AppHost.texts(home), "65 pts"));
        View screen = AppHost.find(home, app.ui.loyalty.ActivityHistoryFragment.class).requireView();
        List<String> shown = new ArrayList<>();
        // collect gathers the texts under the history screen's view into the list.
        AppHost.collect(screen, shown);
        assertTrue(shown.toString(), shown.contains("Points activity") && shown.contains("Book now"));
        TopBarScreenBinding history = TopBarScreenBinding.bind(screen);
        // Neither top bar side button shows on the points history.
        assertFalse(history.leftButton.isShown() || history.rightButton.isShown());
    }
}
