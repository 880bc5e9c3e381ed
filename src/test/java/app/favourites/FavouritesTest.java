/*
 * Favourites therapists 11 and 12 through the api, then signs in and opens the favourites tab. The
 * test removes one therapist with the heart on its card and checks the server's list. It then taps
 * the other card and expects the therapist details fragment.
 */
package app.favourites;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Favourite therapists (AC7): the grid shows both, its heart removes one, a tap opens the other's profile. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class FavouritesTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    /**
     * Climbs from the name text to the first ancestor with a click listener and treats it as that
     * therapist's card; the heart button is looked up inside it.
     */
    private static View card(Activity home, String name) {
        View card = AppHost.findText(home.getWindow().getDecorView(), name);
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        return card;
    }

    @Test
    public void heartRemovesAFavouriteAndATapOpensTheOther() throws Exception {
        String token = AppHost.session("demo@example.com", "demo1234");
        // Worker ids 11 and 12 are expected to show as "Anna K" and "Ben T".
        AppHost.call("POST", "/favourites", token, "{\"type\":\"worker\",\"type_id\":11}");
        AppHost.call("POST", "/favourites", token, "{\"type\":\"worker\",\"type_id\":12}");
        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.openTab(home, BasketTab.FAVOURITES);
        AppHost.waitFor(() -> AppHost.texts(home).containsAll(java.util.List.of("Anna K", "Ben T")));

        // Looking up the heart inside Ben T's card ensures the right favourite is removed.
        AppHost.tap(card(home, "Ben T").findViewById(app.resources3.ViewIds2.favouriteButton));
        AppHost.waitFor(() -> !AppHost.texts(home).contains("Ben T"));
        // A GET with no body confirms that the server dropped Ben T as well as the screen.
        String favourites = AppHost.call("GET", "/favourites", token, null);
        assertFalse(favourites, favourites.contains("Ben T"));
        assertTrue(favourites, favourites.contains("Anna K"));

        // The card itself, not the heart, opens the profile.
        AppHost.tap(card(home, "Anna K"));
        AppHost.waitFor(() -> AppHost.fragments(home).contains(therapist.TherapistDetailsFragment.class.getName()));
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(therapist.TherapistDetailsFragment.class.getName()));
    }
}
