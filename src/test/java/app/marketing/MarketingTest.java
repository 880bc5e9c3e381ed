/*
 * Drives the signed-in app through its marketing screens, with AppHost booting the host before
 * each test and shutting it down after. The carousel test fills Iterable's embedded-message store
 * for the configured home placement, then reads the Discover screen's nested messages list and
 * taps its cards. The bell test follows the top-bar button to the conversations screen. The
 * birthday test opens a deep link through SplashActivity and reads the discount text from the
 * whole screen.
 */
package app.marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.embedded.EmbeddedElements;
import app.embedded.EmbeddedMessage;
import app.embedded.EmbeddedMetadata;
import app.embedded.EmbeddedText;

import com.iterable.iterableapi.IterableEmbeddedManager;
import com.mivobex.AppHost;
import com.mivobex.data.ConfigProvider;
import com.mivobex.databinding.FragmentMarkettingMessagesBinding;
import com.mivobex.ui.base.activities.WebViewActivity;
import com.mivobex.ui.features.splash.SplashActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Marketing (MK1-MK3): Iterable's carousel on Discover, the inbox bell, the birthday discount. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class MarketingTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        // The store is filled through a static call, so the home placement is emptied before the
        // host stops. A later test then starts with no cards from this one.
        IterableEmbeddedManager.putMessages(ConfigProvider.getInstance().getIterableHomeScreenPlacementId(),
                java.util.Collections.emptyList());
        AppHost.shutdown();
    }

    private static EmbeddedMessage message(String id, long placement, String url) {
        return new EmbeddedMessage(new EmbeddedMetadata(id, placement, 7), new EmbeddedElements(null, null, Arrays.asList(
                new EmbeddedText("backgroundImage", "https://img.example.test/" + id + ".png"),
                new EmbeddedText("buttonURL", url))), null);
    }

    @Test
    public void homeCarouselShowsIterablesMessagesAndACardOpensItsLink() throws Exception {
        long home = ConfigProvider.getInstance().getIterableHomeScreenPlacementId();
        // The messages are put in before signing in, so they are already stored when Discover
        // first loads its carousel.
        IterableEmbeddedManager.putMessages(home, Arrays.asList(
                message("spring-offer", home, "https://offers.example.test/spring"),
                message("gift-cards", home, "https://urban.example/loyalty")));
        Activity activity = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        // The order of the && matters: carousel dereferences the Discover fragment, so it is
        // called only after find has returned one. A child count above zero means the list has
        // laid out at least one card.
        AppHost.waitFor(() -> AppHost.find(activity, discover.DiscoverFragment.class) != null
                && carousel(activity) != null && carousel(activity).getChildCount() > 0);

        RecyclerView list = carousel(activity);
        MarketingMessageAdapter adapter = (MarketingMessageAdapter) list.getAdapter();
        // Both seeded messages come through in the order given: index 0 is the spring offer and
        // index 1 the gift cards.
        assertEquals(AppHost.describe(activity), 2, adapter.getCurrentList().size());
        assertEquals("https://offers.example.test/spring", adapter.getCurrentList().get(0).getButtonUrl());
        assertEquals("https://img.example.test/gift-cards.png", adapter.getCurrentList().get(1).getBackgroundImage());

        // A page on another site opens in the app's web view: the app takes only its own hosts' links.
        assertTrue(list.getChildAt(0).isShown() && list.getChildAt(0).isEnabled());
        AppHost.tap(list.getChildAt(0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.toString(), WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://offers.example.test/spring", page.getStringExtra("ARGUMENT_KEY_URL"));

        // The RecyclerView gives a view holder only for positions it has laid out, so the second
        // card is scrolled to and waited for before it is tapped.
        list.scrollToPosition(1);
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        AppHost.tap(list.findViewHolderForAdapterPosition(1).itemView);
        // Unlike the first card, this one starts no activity; the link is handled by switching
        // fragments, which is checked by class name.
        AppHost.waitFor(() -> AppHost.fragments(activity).contains(loyalty.LoyaltyFragment.class.getName()));
        assertTrue(AppHost.describe(activity), AppHost.fragments(activity).contains(loyalty.LoyaltyFragment.class.getName()));
    }

    /**
     * Looks through Discover's child fragments for the messages fragment that already has a view,
     * and binds its list. It returns null while that fragment is absent or has no view yet, which
     * the wait above treats as not ready.
     */
    private static RecyclerView carousel(Activity activity) {
        for (androidx.fragment.app.Fragment fragment : AppHost.find(activity, discover.DiscoverFragment.class)
                .getChildFragmentManager().getFragments()) {
            if (fragment instanceof MarketingMessagesFragment && fragment.getView() != null) {
                return FragmentMarkettingMessagesBinding.bind(fragment.requireView()).messagesList;
            }
        }
        return null;
    }

    @Test
    public void bellOpensTheConversations() throws Exception {
        Activity activity = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.waitFor(() -> AppHost.find(activity, discover.DiscoverFragment.class) != null);
        View discover = AppHost.find(activity, discover.DiscoverFragment.class).requireView();
        // The bell is looked up by its id only to check that it is visible and enabled; the tap
        // goes through AppHost's own top-bar lookup.
        View bell = discover.findViewById(app.resources.ViewIds.firstTopBarButton);
        assertTrue(bell.isShown() && bell.isEnabled());
        AppHost.tap(AppHost.topBarButton(discover));
        AppHost.waitFor(() -> AppHost.fragments(activity).contains(app.chat.ChatConversationsFragment.class.getName()));
        assertTrue(AppHost.describe(activity),
                AppHost.fragments(activity).contains(app.chat.ChatConversationsFragment.class.getName()));
        // An account with no chats shows the empty state, and both its title and its message are
        // expected on screen.
        AppHost.waitFor(() -> AppHost.texts(activity).contains("No conversations yet"));
        assertTrue(AppHost.describe(activity), AppHost.texts(activity).containsAll(List.of("Conversations", "No conversations yet")));
    }

    @Test
    public void birthdayLinkShowsTheDiscountAndItsDaysLeft() throws Exception {
        AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        // Five days and one hour ahead, so more than five whole days are still left when the
        // screen works out the count, giving the "5 days" the assertion expects.
        String expiresAt = java.time.Instant.now().plus(java.time.Duration.ofDays(5).plusHours(1)).toString();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://urban.example/birthday?discountAmount=10&expiresAt=" + expiresAt))
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // The link is sent to SplashActivity by class, and AppHost.follow returns the activity the
        // splash leads to.
        Activity activity = AppHost.follow(Robolectric.buildActivity(SplashActivity.class, intent).setup().get());
        // screenTexts is used rather than texts(activity), so the discount is read from everything
        // shown on screen.
        AppHost.waitFor(() -> AppHost.screenTexts().contains("£10 off your next booking in the next 5 days"));
        assertTrue(AppHost.screenTexts().toString(), AppHost.screenTexts().contains("£10 off your next booking in the next 5 days"));
        assertTrue(AppHost.screenTexts().toString(), AppHost.screenTexts().contains("Close"));
    }
}
