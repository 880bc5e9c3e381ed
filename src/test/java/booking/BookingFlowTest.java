/*
 * Drives the basket booking journey end to end through AppHost, as a user would. Each test seeds
 * the api-server over HTTP with the token from boot (basket services, therapist, slot, saved card
 * or an order), then launches the splash screen, signs in and taps visible texts. Checks read both
 * the screen and the server's basket, so each step is confirmed on both sides. AppHost.waitFor
 * returns without failing when its condition never holds, so the assertion or tap after a wait is
 * what reports a miss.
 */
package booking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import address.AddAddressFragment;

import app.basket.BasketBottomSheetFragment;
import app.booking.details.AppointmentDetailFragment;
import app.di.providers.DiscoverCategoriesFragment;
import app.therapist.availability.BookingTimeFragment;
import app.ui.binding.AddressSearchBinding;
import app.ui.binding.RecyclerDetailBinding;
import app.ui.location.LocationFragment;

import booking.checkout.CheckoutFragment;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.mivobex.AppHost;
import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.splash.SplashActivity;
import com.renrinex.base.models.Address;

import home.BasketTab;
import home.HomeTabsFragment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ratings2.TherapistRatingsFragment;

import slotselection.SlotSelectionFragment;

import therapist.TherapistDetailsFragment;

/** B1, B4-B7, B9-B11: the basket booking flow, from the address to the placed order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class BookingFlowTest {

    /**
     * Path of the active basket: GET returns its JSON, and the services, worker and slots edits go
     * to paths under it.
     */
    private static final String BASKET = "/baskets/active/appointments/active";

    /**
     * Session of the demo account from boot, sent on every direct call so seeds and checks reach
     * the account the UI signs into.
     */
    private String token;

    @Before
    public void boot() throws Exception {
        // The api-server must be running before session can post the login to it.
        AppHost.boot();
        token = AppHost.session("demo@example.com", "demo1234");
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    /**
     * Returns the activity the sign-in ends on and asserts that it hosts the home tabs; describe
     * puts the activity, its fragments and its texts into the failure message.
     */
    private static Activity signIn() throws Exception {
        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        assertNotNull(AppHost.describe(home), AppHost.find(home, HomeTabsFragment.class));
        return home;
    }

    /** Taps a text as a user does: on the view that takes the tap (the text or the row it sits in). */
    private static void tap(String text) throws Exception {
        // Looks up to three times, because waitFor returns even when the text never shows and a
        // rebind between the wait and the lookup can hide the text again; a null after three looks
        // fails with the screen's texts.
        View view = null;
        // A list may redraw just after the text shows: the user looks again.
        for (int look = 0; view == null && look < 3; look++) {
            AppHost.waitFor(() -> AppHost.findTextOnScreen(text) != null);
            view = AppHost.findTextOnScreen(text);
        }
        assertNotNull(text + " in " + AppHost.screenTexts(), view);
        // Climbs to the nearest clickable ancestor, such as the row holding a label, and stops at
        // the window's root view, whose parent is not a View.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppHost.tap(view);
    }

    /**
     * Wraps the checked exception so the basket can be read inside waitFor and assertion lambdas;
     * call returns the body whatever the status.
     */
    private String basket() {
        try {
            return AppHost.call("GET", BASKET, token, null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void typedAddressIsCheckedSavedAndOpensHome() throws Exception {
        // With the saved address removed, sign-in ends on the address search instead of home.
        AppHost.call("DELETE", "/me/addresses/addr1", token, null);
        Activity search = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AddressSearchBinding form = AddressSearchBinding.bind(AppHost.find(search, AddressSearchFragment.class).requireView());
        assertTrue(AppHost.describe(search), AppHost.texts(search).contains("Search address"));
        assertEquals("Enter your address or postcode", String.valueOf(form.searchInput.getHint()));
        form.searchInput.requestFocus();
        // An address nobody serves yet offers to contact support; the user goes back and types another.
        form.searchInput.setText("High");
        // The first suggestion is an address outside the service area, which opens
        // LocationFragment with the contact offer.
        tap("1 High Street, Edinburgh EH1 1SR");
        AppHost.waitFor(() -> AppHost.find(search, LocationFragment.class) != null);
        assertTrue(AppHost.screenTexts().toString(), AppHost.screenTexts().containsAll(
                List.of("We don't cover this address yet. Contact us to ask about booking here.", "Contact us")));
        search.onBackPressed();
        // Waits until the back press has removed LocationFragment before searching again.
        AppHost.waitFor(() -> AppHost.find(search, LocationFragment.class) == null);
        // The form is bound again from the fragment's current view, since the earlier binding may
        // hold views that were replaced when the search came back.
        form = AddressSearchBinding.bind(AppHost.find(search, AddressSearchFragment.class).requireView());
        form.searchInput.requestFocus();
        form.searchInput.setText("Baker");
        tap("221B Baker Street, London NW1 6XE");
        AppHost.waitFor(() -> AppHost.find(search, AddAddressFragment.class) != null);
        tap("Save address");

        // follow moves on to the activity the app starts once the address is saved.
        Activity home = AppHost.follow(search);
        assertNotNull(AppHost.describe(home), AppHost.find(home, HomeTabsFragment.class));
        AppHost.waitFor(() -> AppHost.texts(home).contains("221B Baker Street"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("221B Baker Street"));
        // The server must now hold an address with the chosen postcode.
        assertTrue(AppHost.call("GET", "/me/addresses", token, null).contains("\"postcode\":\"NW1 6XE\""));
    }

    @Test
    public void twoTreatmentsATimeAndATherapistFillTheBasket() throws Exception {
        Activity home = signIn();
        // B4: two treatments from the category page, each with its duration.
        AppHost.waitFor(() -> AppHost.find(home, DiscoverCategoriesFragment.class) != null);
        tap("Massage");
        tap("Swedish Massage");
        tap("60 mins");
        tap("Add to basket");
        tap("Add another service");
        tap("Deep Tissue Massage");
        tap("90 mins");
        tap("Add to basket");
        // Each basket row reads duration, dash, price; waiting on the second row means both adds
        // have reached the screen.
        AppHost.waitFor(() -> AppHost.screenTexts().contains("90 mins - £95.00"));
        assertTrue(AppHost.screenTexts().toString(), AppHost.screenTexts().contains("60 mins - £65.00"));
        // Each row's remove icon says what it does.
        assertEquals("Remove treatment", app.binding.TooltipConstraintBinding.bind(
                (View) AppHost.findTextOnScreen("60 mins - £65.00").getParent()).headerView.getContentDescription());
        // Each basket() call is a separate GET of the server's basket.
        assertTrue(basket(), basket().contains("Swedish Massage") && basket().contains("Deep Tissue Massage"));

        // B5: a day two days ahead, then its noon slot, held on the basket.
        tap("Continue to date and time");
        AppHost.waitFor(() -> AppHost.find(home, SlotSelectionFragment.class) != null);
        SlotSelectionFragment times = AppHost.find(home, SlotSelectionFragment.class);
        RecyclerView slots = times.requireView().findViewById(app.resources3.ViewIds2.slotsList);
        // The user picks the day once the first day's times show, then reads that day's times.
        AppHost.waitFor(() -> slots.isShown() && times.getSlots() != null && !times.getSlots().isEmpty());
        // Days are counted in London time and tapped by their day-of-month text. On the 30th of a
        // 30-day month, plusDays(2) gives the 2nd, which is tapped as "2", the first visible "2"
        // in the topmost window.
        LocalDate day = LocalDate.now(ZoneId.of("Europe/London")).plusDays(2);
        tap(String.valueOf(day.getDayOfMonth()));
        // The day starts with the therapists' hours (Anna K from 09:00, Ben T from 10:00).
        AppHost.waitFor(() -> slots.isShown() && slots.getChildCount() > 0
                && times.getSlots().get(0).getFullDateTime().startsWith(day.toString()));
        // The wait before this compares the first slot's full date-time with the chosen day's
        // yyyy-MM-dd text, so leftover slots from the first day can't pass; that slot must read
        // 09:00.
        assertNotNull(AppHost.screenTexts().toString(), AppHost.findText(slots.getChildAt(0), "09:00"));
        // The user scrolls the day's slots to noon.
        int[] next = {0};
        // Scrolls one position per round until 12:00 shows, wrapping at the item count: with 10
        // slots it visits 0 to 9, then 0 again. The counter lives in an array because a lambda
        // can't assign a local.
        AppHost.waitFor(() -> {
            if (AppHost.findTextOnScreen("12:00") != null) {
                return true;
            }
            if (slots.getAdapter() != null && slots.getAdapter().getItemCount() > 0) {
                slots.scrollToPosition(next[0]++ % slots.getAdapter().getItemCount());
            }
            return false;
        });
        tap("12:00");
        // Choosing a slot is confirmed once the server's basket gains a localisedStartsAt field; a
        // value in the basket must then end in 12:00.
        AppHost.waitFor(() -> basket().contains("\"localisedStartsAt\""));
        assertTrue(basket(), basket().contains("12:00\""));

        // B6, B7: the therapists free then, a profile, and the therapist added to the basket.
        tap("Anna K");
        // Tapping the therapist's name opens the profile, whose add button carries the same name.
        AppHost.waitFor(() -> AppHost.find(home, TherapistDetailsFragment.class) != null);
        tap("Add Anna K");
        // The basket JSON gains the therapist's title, and canCheckout must then read true, with
        // services, slot and therapist all set.
        AppHost.waitFor(() -> basket().contains("\"title\":\"Anna K\""));
        assertTrue(basket(), basket().contains("\"canCheckout\":true"));

        // B9: the basket sheet hands over to the checkout and closes.
        tap("Checkout");
        // Waits on both conditions so the assertions below see the checkout after the sheet has
        // gone, not during the hand-over.
        AppHost.waitFor(() -> AppHost.find(home, CheckoutFragment.class) != null
                && AppHost.find(home, BasketBottomSheetFragment.class) == null);
        assertNull(AppHost.describe(home), AppHost.find(home, BasketBottomSheetFragment.class));
        assertNotNull(AppHost.describe(home), AppHost.find(home, CheckoutFragment.class));
    }

    @Test
    public void basketEditsAndChecksOutWithTheSavedCard() throws Exception {
        // Seeds the basket before sign-in so the basket tab opens full: two services, a therapist,
        // a slot two days ahead at 12:00 UTC, and a saved card made from a payment nonce.
        AppHost.call("POST", BASKET + "/services", token, "{\"specialities\":[{\"speciality_id\":101,\"duration_id\":1011},"
                + "{\"speciality_id\":102,\"duration_id\":1021}]}");
        AppHost.call("PATCH", BASKET + "/worker", token, "{\"worker_id\":11}");
        AppHost.call("PATCH", BASKET + "/slots", token, "{\"startTime\":\""
                + LocalDate.now(java.time.ZoneOffset.UTC).plusDays(2) + "T12:00:00.000Z\"}");
        AppHost.call("POST", "/v2/billing/payment-methods", token, "{\"chargeTokenData\":{\"paymentMethodNonce\":\"tok_4242\"}}");
        Activity home = signIn();
        AppHost.openTab(home, BasketTab.BASKET);
        // B9: both services show; removing the first leaves the second, its price the total.
        AppHost.waitFor(() -> AppHost.findTextOnScreen("Deep Tissue Massage") != null);
        assertTrue(AppHost.screenTexts().toString(), AppHost.screenTexts().containsAll(List.of("Swedish Massage", "Change therapist")));
        // tap takes the first "Remove" in the topmost window, which is the first service's row.
        tap("Remove");
        // Waits until server and screen agree: the first service is gone from both, and the
        // remaining service's £70.00 shows as the total.
        AppHost.waitFor(() -> !basket().contains("Swedish Massage") && AppHost.findTextOnScreen("Swedish Massage") == null
                && AppHost.screenTexts().contains("£70.00"));
        assertTrue(AppHost.screenTexts().toString(), AppHost.screenTexts().contains("£70.00"));
        assertTrue(AppHost.screenTexts().toString(), !AppHost.screenTexts().contains("Something went wrong"));

        // B11: the checkout pays with the saved card; the new appointment opens.
        tap("Checkout");
        AppHost.waitFor(() -> AppHost.find(home, CheckoutFragment.class) != null);
        // The texts are joined so the policy phrase is found inside whichever text holds it.
        AppHost.waitFor(() -> String.join("\n", AppHost.screenTexts()).contains("between 120 and 1440"));
        assertTrue(AppHost.screenTexts().toString(), String.join("\n", AppHost.screenTexts()).contains(
                "50% of the price is charged when cancelled between 120 and 1440 minutes before the start"));
        // The saved card is chosen by its masked label before paying.
        tap("Card •••• 4242");
        tap("Book and pay");
        AppHost.waitFor(() -> AppHost.find(home, AppointmentDetailFragment.class) != null);
        AppHost.waitFor(() -> AppHost.texts(home).contains("Card payment: £70.00"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Card payment: £70.00"));
        // Paying empties the server's basket, whose services list then reads [].
        assertTrue(basket(), basket().contains("\"services\":[]"));
    }

    @Test
    public void promoCodeDiscountsTheBasket() throws Exception {
        // One service, a therapist and a slot are seeded, so the basket opens ready for a
        // discount.
        AppHost.call("POST", BASKET + "/services", token, "{\"specialities\":[{\"speciality_id\":101,\"duration_id\":1011}]}");
        AppHost.call("PATCH", BASKET + "/worker", token, "{\"worker_id\":11}");
        AppHost.call("PATCH", BASKET + "/slots", token, "{\"startTime\":\""
                + LocalDate.now(java.time.ZoneOffset.UTC).plusDays(2) + "T12:00:00.000Z\"}");
        Activity home = signIn();
        AppHost.openTab(home, BasketTab.BASKET);
        tap("Add discount");
        AppHost.waitFor(() -> AppHost.find(home, factory.RedeemPromoCodeFragment.class) != null);
        app.ui.binding.FragmentPromoCodeBinding code = app.ui.binding.FragmentPromoCodeBinding.bind(
                AppHost.find(home, factory.RedeemPromoCodeFragment.class).requireView());
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Add a promo code"));
        assertEquals("Promo code", String.valueOf(code.promoCodeInput.getHint()));
        // An unknown code goes first: its error text must show before a valid code is tried in the
        // same field.
        code.promoCodeInput.setText("NOSUCHCODE");
        AppHost.tap(code.submitButton);
        AppHost.waitFor(() -> AppHost.findTextOnScreen("This code isn't valid") != null);
        assertNotNull(AppHost.screenTexts().toString(), AppHost.findTextOnScreen("This code isn't valid"));
        code.promoCodeInput.setText("FIVEOFF");
        AppHost.tap(code.submitButton);
        // A valid code adds a -£5.00 line, and the total must read £60.00 on screen and 60.0 as
        // expectedPrice from the pricing endpoint, the same amount on both sides.
        AppHost.waitFor(() -> AppHost.findTextOnScreen("-£5.00") != null);
        assertTrue(AppHost.screenTexts().toString(), AppHost.screenTexts().contains("£60.00"));
        assertTrue(AppHost.call("GET", "/baskets/active/pricing", token, null).contains("\"expectedPrice\":60.0"));
    }

    @Test
    public void therapistReviewsFilterByTreatmentAndSort() throws Exception {
        Activity home = signIn();
        AppHost.waitFor(() -> AppHost.find(home, DiscoverCategoriesFragment.class) != null);
        tap("Massage");
        tap("Therapists");
        tap("Ben T");
        AppHost.waitFor(() -> AppHost.find(home, TherapistDetailsFragment.class) != null);
        tap("Reviews");
        // B8: the rating buckets (5 of 10 five-star, 1 two-star) and the reviews, most positive first.
        AppHost.waitFor(() -> AppHost.find(home, TherapistRatingsFragment.class) != null);
        TherapistRatingsFragment reviews = AppHost.find(home, TherapistRatingsFragment.class);
        // The list is taken from the fragment's view through RecyclerDetailBinding, so later waits
        // read the live adapter.
        RecyclerView list = RecyclerDetailBinding.bind(reviews.requireView()).recyclerView;
        AppHost.waitFor(() -> AppHost.findText(list, "Great deep tissue session.") != null);
        assertNotNull(AppHost.screenTexts().toString(), AppHost.findText(list, "Great deep tissue session."));
        // The percentages are expected shares of the total count: 50% is 5 of the 10.
        assertTrue(AppHost.screenTexts().toString(), AppHost.texts(home).contains("10 reviews")
                && AppHost.texts(home).contains("50%") && AppHost.texts(home).contains("30%"));
        // On this screen the view bound as backButton opens the filter, so it must be visible
        // before it is tapped.
        View filter = RecyclerDetailBinding.bind(reviews.requireView()).backButton;
        assertTrue(filter.getVisibility() == View.VISIBLE);
        AppHost.tap(filter);
        // Chooses one treatment and switches the sort from Most positive to Most critical before
        // applying.
        tap("All treatments");
        tap("Swedish Massage");
        tap("Most positive");
        tap("Most critical");
        tap("Apply");
        AppHost.waitFor(() -> AppHost.findText(list, "Great deep tissue session.") == null
                && AppHost.findText(list, "Too strong for me.") != null);
        assertTrue(AppHost.screenTexts().toString(), AppHost.findText(list, "Great deep tissue session.") == null);
        // Five entries remain after the filter, with the critical one first.
        assertTrue(list.getAdapter().getItemCount() == 5);
        assertNotNull(AppHost.findText(list.getChildAt(0), "Too strong for me."));
    }

    @Test
    public void fullDayOffersToRequestTheTherapistsAvailability() throws Exception {
        // Anna K is booked from 09:00 to 21:00 two days ahead.
        ZoneId london = ZoneId.of("Europe/London");
        // The day is two days ahead in London time, and the ISO_OFFSET_DATE_TIME start carries
        // London's offset, so the order starts at local 09:00 in winter and summer alike.
        LocalDate day = LocalDate.now(london).plusDays(2);
        // Six copies of one item for worker_id 11 go into one order, meant to fill that day.
        String item = "{\"speciality_id\":101,\"duration_id\":1013,\"worker_id\":11}";
        AppHost.call("POST", "/v3/orders", token, "{\"data\":{\"address_id\":\"addr1\",\"startsAt\":\""
                + day.atTime(9, 0).atZone(london).format(java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                + "\",\"basket\":[" + String.join(",", java.util.Collections.nCopies(6, item))
                + "]},\"paymentData\":{\"paymentMethodNonce\":\"tok_visa\"}}");
        // The basket gets a service and the same worker, but no slot.
        AppHost.call("POST", BASKET + "/services", token, "{\"specialities\":[{\"speciality_id\":101,\"duration_id\":1011}]}");
        AppHost.call("PATCH", BASKET + "/worker", token, "{\"worker_id\":11}");
        Activity home = signIn();
        // Dismisses a prompt that shows over the screen after sign-in.
        AppHost.answer("Not now");
        AppHost.openTab(home, BasketTab.BASKET);
        // B9: with no time chosen, the one Checkout shows and takes no tap.
        AppHost.waitFor(() -> AppHost.findTextOnScreen("Checkout") != null && !AppHost.findTextOnScreen("Checkout").isEnabled());
        // Exactly one Checkout text is shown, and it stays disabled while no time is chosen.
        assertEquals(AppHost.screenTexts().toString(), 1, java.util.Collections.frequency(AppHost.screenTexts(), "Checkout"));
        assertTrue(AppHost.screenTexts().toString(), !AppHost.findTextOnScreen("Checkout").isEnabled());
        // B5: that day has no slot with her; the user asks her for availability in a chat.
        tap("Select start time");
        AppHost.waitFor(() -> AppHost.find(home, SlotSelectionFragment.class) != null);
        tap(String.valueOf(day.getDayOfMonth()));
        AppHost.waitFor(() -> AppHost.findTextOnScreen("Next available date") != null);
        assertNotNull(AppHost.screenTexts().toString(), AppHost.findTextOnScreen("Next available date"));
        // One request button for the one action.
        assertNull(AppHost.screenTexts().toString(), AppHost.findTextOnScreen("Request availability"));
        tap("Request availability from Anna K");
        AppHost.waitFor(() -> AppHost.find(home, app.chat2.ChatFragment.class) != null);
        assertNotNull(AppHost.describe(home), AppHost.find(home, app.chat2.ChatFragment.class));
        // The server's conversations must include the request text for the basket's treatment.
        assertTrue(AppHost.call("GET", "/v2/instant-messaging/conversations", token, null),
                AppHost.call("GET", "/v2/instant-messaging/conversations", token, null).contains("Availability request for Swedish Massage"));
    }

    @Test
    public void onDemandAddressListsItsCategoriesForAGuest() throws Exception {
        // B2, from the code's own entry: a guest's booking screen is handed an on-demand address.
        AppHost.launch(SplashActivity.class);
        // The cast holds only if follow ends on BookingActivity, meaning it started no other
        // activity.
        BookingActivity guest = (BookingActivity) AppHost.launch(BookingActivity.class);
        assertNotNull(AppHost.describe(guest), AppHost.find(guest, AddressSearchFragment.class));
        // Takes the first saved address from the server's addresses array and maps it to Address
        // with Gson.
        Address address = new Gson().fromJson(JsonParser.parseString(AppHost.call("GET", "/me/addresses", token, null))
                .getAsJsonObject().getAsJsonArray("addresses").get(0), Address.class);
        // Hands the address to the activity directly while its search screen shows.
        guest.onAddressSet(address, true, false);
        AppHost.waitFor(() -> AppHost.texts(guest).contains("Beauty"));
        assertTrue(AppHost.describe(guest), AppHost.texts(guest).containsAll(java.util.List.of("10 Downing Street", "Massage", "Beauty")));
        // The booking's timezone must read Europe/London once the address is applied.
        assertEquals("Europe/London", guest.getBooking().getTimezone());
    }
}
