/*
 * Robolectric tests that drive the app's booking screens against a local api-server, one user
 * journey per test. Each test first creates the booking it needs, through AppHost.book or a direct
 * HTTP call. It then launches the splash activity, signs in and taps through the screens by their
 * visible text, and finally reads the saved order back from the api-server as JSON. The token and
 * screen fields carry state between the helpers: every tap helper replaces screen with the
 * activity the tap led to, so later lookups search the right window tree. Tests that shift the
 * api-server's clock through a system property rely on the teardown to clear it.
 */
package app.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Appointment jobs: from the bookings tab a booking's detail and overview (A2, A3), cancel (A5),
 * reschedule (A6), rebook after the therapist cancelled (A7), the address and parking sheet (A9),
 * editing the address (A10), extensions (A14) and products (A15); the live status from Discover (A4),
 * the notes from their link (A8); a finished booking rated on Discover, tipped, then rebooked from the past tab
 * (A12, A11, A1, A7); five stars for the last appointment on Discover, then the invite to share (A13).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class AppointmentTest {

    /**
     * Session identity for the direct HTTP helpers, sent as the X-User-Identifier header; a new
     * one is taken before each test.
     */
    private String token;
    /**
     * Activity in front after the last tap or launch; find, texts and fragmentOrNull all search
     * from it and the windows tied to it.
     */
    private Activity screen;

    @Before
    public void boot() throws Exception {
        AppHost.boot();
        // Sign-in happens after boot, so every test starts from a fresh host and its own token.
        token = AppHost.session("demo@example.com", "demo1234");
    }

    @After
    public void shutdown() {
        // Cleared here as well as in bookFinished, so a shifted api-server clock from the
        // live-status test cannot carry into the next test.
        System.clearProperty("api.clockOffsetMinutes");
        AppHost.shutdown();
    }

    @Test
    public void eachBookingOpensOnItsOverview() throws Exception {
        // Two bookings are made so that the list offers two days; the second half checks that a
        // row opened after going back shows its own booking.
        AppHost.book(token, 2);
        AppHost.book(token, 3);
        openBooking(2);
        assertShown(day(2), "10 Downing Street SW1A 2AA London", "Anna K", "60 mins Swedish Massage",
                "Card payment: £65.00", "Add to calendar", "Reschedule", "Edit booking", "Contact therapist", "Show details");
        // The treatment-reports consent shows with its prompt on a new booking only, never as "Cancel appointment".
        assertFalse(texts().toString(), texts().contains("Cancel appointment"));
        // Back from the overview; the wait until "Edit booking" is gone makes the next row tap
        // land on the list, not on the closing overview.
        screen.onBackPressed();
        AppHost.waitFor(() -> !texts().contains("Edit booking"));

        // Opening the row directly skips openBooking, which would launch and sign in again.
        tapRow(dayNumber(3));
        AppHost.waitFor(() -> texts().contains("Edit booking"));
        assertShown(day(3), "60 mins Swedish Massage", "Card payment: £65.00");
        // The therapist's photo opens her profile.
        AppHost.tap(screen.findViewById(com.mivobex.R.id.appointmentDetailsTherapistImage));
        AppHost.waitFor(() -> fragmentOrNull(therapist.TherapistDetailsFragment.class) != null);
    }

    @Test
    public void cancellingSendsTheReasonAndRefunds() throws Exception {
        // The order id is kept so the api-server's copy of the booking can be checked after the UI
        // flow.
        long id = AppHost.book(token, 2).get("id").getAsLong();
        openBooking(2);
        tap("Edit booking");
        AppHost.waitFor(() -> texts().contains("My plans have changed"));
        tap("My plans have changed");
        tap("Refund to my card");
        tap("Cancel booking");
        tap("Yes, cancel");
        // Cancelling finishes asynchronously, so the test polls the server's order until
        // isCancelled turns true.
        AppHost.waitFor(() -> order(id).get("isCancelled").getAsBoolean());

        JsonObject order = order(id);
        assertEquals("My plans have changed", order.get("cancellationReason").getAsString());
        // The refund equals the full card payment the overview shows, £65.00.
        assertEquals(65.0, order.getAsJsonObject("orderSummary").get("totalChargeRefund").getAsDouble(), 0.001);
    }

    /** The policy's thresholds are hours: five hours ahead is past the full refund (24 hours) and before the partial one (2). */
    @Test
    public void cancellingHoursBeforeTheBookingIsAPartialRefund() {
        com.renrinex.base.models.Order order = new com.renrinex.base.models.Order();
        order.setTimezone("Europe/London");
        // 5 * 60 * 60 * 1000 = 18,000,000 ms, so the slot starts five hours from now in the London
        // zone.
        order.selectTimeSlot(new java.util.Date(System.currentTimeMillis() + 5 * 60 * 60 * 1000L));
        assertEquals(com.renrinex.base.models.CancellationPolicies.CancellationTypes.PARTIAL_REFUND,
                order.getCancellationType(new com.renrinex.base.models.CancellationPolicies("{24=0, 2=50, 0=100}")));
    }


    @Test
    public void reschedulingSavesTheNewTime() throws Exception {
        long id = AppHost.book(token, 2).get("id").getAsLong();
        openBooking(2);
        reschedule(3);

        // The expected start is 14:00 London local time on the day three days ahead, converted to
        // epoch milliseconds, so the check holds whether or not daylight saving applies.
        assertEquals(java.time.ZonedDateTime.of(java.time.LocalDate.now().plusDays(3), java.time.LocalTime.of(14, 0),
                java.time.ZoneId.of("Europe/London")).toInstant().toEpochMilli(), order(id).get("startsAtMs").getAsLong());
        // The one-hour slot keeps its length, so the overview's range moves from 12:00 - 13:00 to
        // 14:00 - 15:00.
        assertShown(day(3).replace("12:00 - 13:00", "14:00 - 15:00"));
    }

    @Test
    public void confirmingTheAddressSavesParkingNotes() throws Exception {
        // Booked with the local book helper instead of AppHost.book so the order names worker 12;
        // the parking page then names that therapist.
        long id = book(2, 12);
        openBooking(2);
        reschedule(3);
        // After the reschedule, Next on the overview leads to the parking notes page.
        tap("Next");
        // The page names the therapist who comes.
        assertShown("Where can Ben T park?");
        // The text goes straight into the bound field instead of being typed key by key.
        app.ui.binding.ScrollTextEditBinding.bind(fragment(booking3.ParkingNotesFragment.class).requireView())
                .parkingNotes.setText("Park in the drive");
        tap("Confirm");
        // Saving reaches the server asynchronously; the wait ends once the order's parking field
        // holds the new text.
        AppHost.waitFor(() -> "Park in the drive".equals(string(order(id), "parking")));

        assertEquals("Park in the drive", string(order(id), "parking"));
        // The overview's updated booking opens its edit page.
        tap("Edit booking");
        AppHost.waitFor(() -> texts().contains("My plans have changed"));
        // fragment() throws unless the cancel page is shown, so this call is itself the assertion.
        fragment(booking.cancel.CancelBookingFragment.class);
    }

    @Test
    public void editingTheAddressMovesTheBooking() throws Exception {
        long id = AppHost.book(token, 2).get("id").getAsLong();
        openBooking(2);
        reschedule(3);
        // Tapping the address line opens the address editor; its Save button marks it ready.
        tap("10 Downing Street SW1A 2AA London");
        AppHost.waitFor(() -> find("Save") != null);
        // On this form nameInput takes the first address line and emailInput the second, as the
        // order's address1 and address2 below confirm.
        app.ui.binding.ProfileFormBinding form = app.ui.binding.ProfileFormBinding.bind(
                fragment(app.address2.AddressEditFragment.class).requireView());
        assertTrue(AppHost.findText(form.getRoot(), "Chat with us").isShown());
        form.nameInput.setText("11 Downing Street");
        form.emailInput.setText("Flat 2");
        tap("Save");
        AppHost.waitFor(() -> "11 Downing Street".equals(string(order(id), "address1")));

        assertEquals("Flat 2", string(order(id), "address2"));
        // The overview lists the second line first, then the first line, the postcode and the
        // city, and refreshes only after the save.
        AppHost.waitFor(() -> texts().contains("Flat 2, 11 Downing Street SW1A 2AA London"));
        assertShown("Flat 2, 11 Downing Street SW1A 2AA London");
    }

    @Test
    public void buyingAnExtensionLengthensTheBooking() throws Exception {
        // The card is saved before sign-in so checkout lists it.
        addCard();
        long id = AppHost.book(token, 2).get("id").getAsLong();
        openBooking(2);
        // The 90 mins row is the extension offered on the overview.
        tapRow("90 mins");
        tap("Continue");
        AppHost.waitFor(() -> find("Card •••• 4242") != null);
        tapRow("Card •••• 4242");
        AppHost.waitFor(() -> find("Pay £25.00") != null);
        // find matches on the first line only, so the button's full text is checked for its second
        // line, "Secure payment".
        assertTrue(texts().toString(), find("Pay £25.00").getText().toString().endsWith("\nSecure payment"));
        tap("Pay £25.00");
        // The booking now ends at 13:30 instead of 13:00: 60 minutes plus the 30-minute extension.
        AppHost.waitFor(() -> texts().contains(day(2).replace("13:00", "13:30")));

        // The booked item's duration id moves from the 1011 it was booked with to 1012.
        assertEquals(1012, order(id).getAsJsonArray("items").get(0).getAsJsonObject().get("duration_id").getAsInt());
        // The new total is the 65.00 booking plus the 25.00 paid for the extension: 90.00.
        assertEquals(90.0, order(id).get("total").getAsDouble(), 0.001);
        assertShown(day(2).replace("13:00", "13:30"));
    }

    @Test
    public void buyingAProductOrdersItToTheAddress() throws Exception {
        addCard();
        long id = AppHost.book(token, 2).get("id").getAsLong();
        openBooking(2);
        // Opening the product row leads to its page and its Add to basket button.
        tapRow("Massage oil 100ml");
        AppHost.waitFor(() -> find("Add to basket") != null);
        tap("Add to basket");
        AppHost.waitFor(() -> texts().contains("£15.95"));
        assertShown("10 Downing Street, SW1A 2AA", "Standard delivery", "£3.95", "£15.95", "Add a delivery address");
        tapRow("Card ending in 4242");
        tap("Pay");
        // Paying returns to the booking overview.
        AppHost.waitFor(() -> texts().contains("Edit booking"));

        JsonObject basket = get("/orders/" + id + "/ecommerce/basket/eb" + id);
        // After checkout the booking's product basket holds no items.
        assertEquals(basket.toString(), 0, basket.getAsJsonArray("basketItems").size());
    }

    @Test
    public void therapistOnTheWayShowsTheLiveStatus() throws Exception {
        // A booking some hours and ten minutes from now, between 10:00 and 17:00; the api-server's clock 20 minutes before it.
        java.time.ZonedDateTime startsAt = java.time.ZonedDateTime.now(java.time.ZoneId.of("Europe/London")).plusHours(2).plusMinutes(10);
        // Moves the start forward an hour at a time until it falls between 10:00 and 16:59. For
        // example, a current time of 20:30 gives 22:40, which moves on to 10:40 the next day; the
        // minutes never change.
        while (startsAt.getHour() < 10 || startsAt.getHour() > 16) {
            startsAt = startsAt.plusHours(1);
        }
        // Posts the booking directly so it can carry an exact start, truncated to the minute and
        // written as an ISO instant; the server's startsAtMs is read back.
        long start = JsonParser.parseString(AppHost.call("POST", "/v3/orders", token, "{\"data\":{\"address_id\":\"addr1\",\"startsAt\":\""
                + startsAt.truncatedTo(java.time.temporal.ChronoUnit.MINUTES).toInstant()
                + "\",\"basket\":[{\"speciality_id\":101,\"duration_id\":1011}]},\"paymentData\":{\"paymentMethodNonce\":\"tok_visa\"}}"))
                .getAsJsonObject().getAsJsonObject("order").get("startsAtMs").getAsLong();
        // Minutes until the start, minus 20, with division truncating. For a start 130 minutes
        // ahead the offset is 110, so the server's clock reads 20 minutes before the start.
        long offset = (start - System.currentTimeMillis()) / 60000 - 20;
        // Set before the app launches and cleared in shutdown.
        System.setProperty("api.clockOffsetMinutes", String.valueOf(offset));
        screen = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.answer("Not now");
        AppHost.waitFor(() -> find("Your therapist is on the way") != null);
        tap("Your therapist is on the way");
        AppHost.waitFor(() -> texts().contains("Almost there"));

        fragment(app.appointment.status.AppointmentStatusFragment.class);
        // The therapist's position is dated when the api-server reported it (its clock), not at the booking's start.
        long reported = System.currentTimeMillis() + offset * 60000;
        assertShown("Almost there", "Booking confirmed", "Treatment complete", "Rate your therapist and rebook", "Contact therapist",
                "Updated " + android.text.format.DateUtils.getRelativeTimeSpanString(reported, System.currentTimeMillis(),
                        android.text.format.DateUtils.SECOND_IN_MILLIS));
    }

    @Test
    public void rebookingAfterTheTherapistCancelledOpensTheTimeStep() throws Exception {
        long id = AppHost.book(token, 2).get("id").getAsLong();
        // The therapist's cancellation is made on the server before the app is opened.
        apiserver.ApiServer.cancelByTherapist(id);
        // false: the question about treatment reports is not asked, since the booking is
        // cancelled.
        openBooking(2, false);
        assertShown("Cancelled by therapist", "Your refund of £65.00 is on its way. Rebook your appointment:",
                "Copy the cancellation notice");
        tap("Same time, another therapist");
        AppHost.waitFor(() -> texts().contains("See all available"));

        fragment(app.therapist.availability.BookingTimeFragment.class);
        // The time step shows the kept time, chosen, on its day.
        slotselection.SlotSelectionFragment times = fragment(slotselection.SlotSelectionFragment.class);
        // Slots load asynchronously; the check waits until the list is non-empty.
        AppHost.waitFor(() -> times.getSlots() != null && !times.getSlots().isEmpty());
        assertTrue(String.valueOf(times.getSlots()), times.getSlots().stream()
                .anyMatch(com.renrinex.base.models.timeslots.Slot::isSelected));
        // The server's active basket must hold the same treatment as the cancelled booking.
        JsonObject basket = get("/baskets/active/appointments/active").getAsJsonObject("appointment");
        assertEquals(basket.toString(), "Swedish Massage", basket.getAsJsonArray("services").get(0).getAsJsonObject()
                .getAsJsonObject("speciality").get("title").getAsString());
    }

    @Test
    public void notesLinkSavesTheBookingsNotes() throws Exception {
        long id = AppHost.book(token, 2).get("id").getAsLong();
        // Signs in through a first launch, so the link below opens for a signed-in user.
        AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        // A second launch carries a VIEW intent for the booking's notes link; setClass makes the
        // splash activity receive it.
        screen = AppHost.follow(org.robolectric.Robolectric.buildActivity(SplashActivity.class, new android.content.Intent(
                android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://urban.example/bookings/" + id + "?view=notes"))
                .setClass(org.robolectric.RuntimeEnvironment.getApplication(), SplashActivity.class)).setup().get());
        AppHost.waitFor(() -> fragmentOrNull(notes.AppointmentNotesFragment.class) != null);
        app.ui.binding.ScrollFormBinding notes = app.ui.binding.ScrollFormBinding.bind(
                fragment(notes.AppointmentNotesFragment.class).requireView());
        assertShown("Stairs to the front door", "There are cats at home", "There are dogs at home", "Save");
        // The page shows the plain Save label, not "Save card".
        assertFalse(texts().toString(), texts().contains("Save card"));
        // Tapping notifySwitch is what sets the order's cats flag, checked at the end.
        AppHost.tap(notes.notifySwitch);
        // On this form nameInput holds the parking text and emailInput the comments, as the
        // order's fields below show.
        notes.nameInput.setText("Park in the drive");
        notes.emailInput.setText("Ring twice");
        tap("Save");
        // Waits for comments, the last field written, before reading the rest of the order.
        AppHost.waitFor(() -> "Ring twice".equals(string(order(id), "comments")));

        assertEquals("Park in the drive", string(order(id), "parking"));
        assertTrue(order(id).get("cats").getAsBoolean());
    }

    @Test
    public void finishedBookingIsRatedTippedAndRebookedFromThePastTab() throws Exception {
        addCard();
        // Finished booking: noon one day ago, so Discover asks for a rating after sign-in.
        long id = bookFinished(1).get("id").getAsLong();
        screen = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.answer("Not now");
        AppHost.waitFor(() -> fragmentOrNull(ratings.TherapistRatingFragment.class) != null);
        app.ui.binding.ProductFormBinding rating = app.ui.binding.ProductFormBinding.bind(
                fragment(ratings.TherapistRatingFragment.class).requireView());
        // Submitted without stars: nothing is sent, the sheet stays.
        AppHost.tap(rating.cartButton);
        // The condition holds at once; the fragment() call after it confirms the sheet is still
        // open after a starless submit.
        AppHost.waitFor(() -> true);
        fragment(ratings.TherapistRatingFragment.class);
        // iconImage5 in the first child of the rating view is the fifth star.
        AppHost.tap(app.ui.binding.FiveImagesBinding.bind(rating.ratingView.getChildAt(0)).iconImage5);
        // Five stars ask for no issues: the sheet shows its comment field and Submit, not the low-rating chips.
        List<String> sheet = new ArrayList<>();
        AppHost.collect(rating.getRoot(), sheet);
        // With five stars, Submit and the comment field show and the "Service" chip does not.
        assertTrue(sheet.toString(), sheet.contains("Submit") && !sheet.contains("Service") && rating.inputField.isShown());
        rating.inputField.setText("Lovely massage");
        AppHost.tap(rating.cartButton);
        AppHost.waitFor(() -> fragmentOrNull(app.tipping.TipFragment.class) != null);
        // Rating and comment are on the server by the time the tip sheet opens.
        assertEquals(5, order(id).get("rating").getAsInt());
        assertEquals("Lovely massage", string(order(id), "ratingComments"));

        app.ui.binding.PaymentTipBinding tip = app.ui.binding.PaymentTipBinding.bind(
                fragment(app.tipping.TipFragment.class).requireView());
        AppHost.tap(tip.titleText);
        // The header keeps the booking; the card is named in the sheet's own prompt.
        assertEquals("60 min Swedish Massage with Anna K", tip.included.titleText.getText().toString());
        AppHost.waitFor(() -> find("£5") != null);
        tap("£5");
        // twoLinesButton submits the £5 tip chosen above.
        AppHost.tap(tip.twoLinesButton);
        AppHost.waitFor(() -> texts().contains("Thank you! Your tip has been saved."));
        // The tip is saved on the order as 5.0.
        assertEquals(5.0, order(id).getAsJsonObject("orderSummary").get("totalTip").getAsDouble(), 0.001);
        // The invite to share that follows five stars is closed.
        AppHost.waitFor(() -> fragmentOrNull(ratings.ReferralFragment.class) != null);
        // Closing the share invite returns to home, from which the past tab is opened.
        AppHost.tap(app.ui.binding.ReferralFragmentBinding.bind(fragment(ratings.ReferralFragment.class).requireView()).closeButton);

        View past = openPastTab("Anna K");
        // The past row shows the rating given above.
        assertTrue(AppHost.describe(screen), AppHost.findText(past, "5") != null);

        // Rebook from the past tab: the same treatment goes into the basket, the time step opens.
        List<String> shown = new ArrayList<>();
        AppHost.collect(past, shown);
        // The Rebook button's full first line is taken from the collected texts, since tap matches
        // whole text; the fallback makes tap fail with the screen's texts if none is found.
        String rebook = shown.stream().filter(text -> text.startsWith("Rebook")).findFirst().orElse("Rebook");
        tap(rebook);
        AppHost.waitFor(() -> fragmentOrNull(app.therapist.availability.BookingTimeFragment.class) != null);
        // Rebooking puts the same treatment into the server's active basket.
        JsonObject basket = get("/baskets/active/appointments/active").getAsJsonObject("appointment");
        assertEquals(basket.toString(), "Swedish Massage", basket.getAsJsonArray("services").get(0).getAsJsonObject()
                .getAsJsonObject("speciality").get("title").getAsString());
    }

    @Test
    public void ratingTheLastAppointmentFiveStarsAsksToShare() throws Exception {
        // The tip sheet shows its Submit button only to a user with a saved payment method (PaymentUiDelegate hides it
        // otherwise): the user has a card, and submits no tip.
        addCard();
        // Noon one day ago, as in the test above.
        bookFinished(1);
        screen = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.answer("Not now");

        // Discover asks to rate the last appointment: five stars, no tip; then the invite to share.
        AppHost.waitFor(() -> fragmentOrNull(ratings.TherapistRatingFragment.class) != null);
        app.ui.binding.ProductFormBinding rating = app.ui.binding.ProductFormBinding.bind(
                fragment(ratings.TherapistRatingFragment.class).requireView());
        AppHost.tap(app.ui.binding.FiveImagesBinding.bind(rating.ratingView.getChildAt(0)).iconImage5);
        AppHost.tap(rating.cartButton);
        AppHost.waitFor(() -> fragmentOrNull(app.tipping.TipFragment.class) != null);
        // Submit shows once the saved payment methods have loaded: the tap waits for it, as the user does.
        AppHost.tap(app.ui.binding.PaymentTipBinding.bind(fragment(app.tipping.TipFragment.class).requireView()).twoLinesButton);
        AppHost.waitFor(() -> find("Enjoyed your treatment with Anna K?") != null);
        // Invite starts a chooser; the share intent travels in its EXTRA_INTENT.
        AppHost.tap(find("Invite"));
        android.content.Intent share = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity()
                .getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // The shared text must equal the server's referral sharingTextWithUrl.
        assertEquals(string(get("/me/referral/scheme").getAsJsonObject("scheme"), "sharingTextWithUrl"),
                share.getStringExtra(android.content.Intent.EXTRA_TEXT));
    }

    // ---- the user's part

    /** From the overview: Reschedule, the day the given days ahead, 14:00 (its date shown), Confirm changes; back on the overview. */
    private void reschedule(int daysAhead) throws Exception {
        // Picks the day, then 14:00, then confirms. It expects to start on a booking overview and
        // returns once "Edit booking" shows again.
        tap("Reschedule");
        AppHost.waitFor(() -> find(dayNumber(daysAhead)) != null);
        tapRow(dayNumber(daysAhead));
        AppHost.waitFor(() -> find("14:00") != null);
        assertShown("Next available day");
        tapRow("14:00");
        AppHost.waitFor(() -> find("Confirm changes") != null);
        // Only the weekday, day and month part before the comma is checked, since the time range
        // differs from day()'s fixed noon slot.
        assertShown(day(daysAhead).split(",")[0]);
        // find compares the whole first line, so "Confirm changes" does not match; no separate
        // "Confirm" button may show at this step.
        assertNull(texts().toString(), find("Confirm"));
        tap("Confirm changes");
        AppHost.waitFor(() -> texts().contains("Edit booking"));
    }

    /**
     * Like fragmentOrNull, but fails the test with a description of the screen when the fragment
     * is missing.
     */
    private <T extends androidx.fragment.app.Fragment> T fragment(Class<T> type) {
        T found = fragmentOrNull(type);
        if (found == null) {
            throw new AssertionError(type.getName() + " not shown: " + AppHost.describe(screen));
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private <T extends androidx.fragment.app.Fragment> T fragmentOrNull(Class<T> type) {
        // Breadth-first search of the fragment tree: children are appended while the loop runs, so
        // an index loop is used rather than an iterator. The first match in that order is
        // returned, top-level fragments first.
        List<androidx.fragment.app.Fragment> all = new ArrayList<>(
                ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) {
                return (T) all.get(i);
            }
            // Only added fragments have their children searched.
            if (all.get(i).isAdded()) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /**
     * Books nothing: signs in (and says "Not now" to Discover's question on treatment reports, asked of a user with a
     * booking that isn't cancelled), opens the bookings tab, taps the booking on the given day ahead and closes the overview's
     * first-visit safety note.
     */
    private void openBooking(int daysAhead) throws Exception {
        // Takes the default path, with the Discover question answered.
        openBooking(daysAhead, true);
    }

    private void openBooking(int daysAhead, boolean asked) throws Exception {
        // Every call launches and signs in anew, replacing screen.
        screen = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        if (asked) {
            AppHost.answer("Not now");
        }
        AppHost.openTab(screen, BasketTab.BOOKINGS);
        AppHost.waitFor(() -> find(dayNumber(daysAhead)) != null);
        tapRow(dayNumber(daysAhead));
        // The overview is open once "Edit booking" shows; the safety note appears over it.
        AppHost.waitFor(() -> texts().contains("Edit booking"));
        // The safety warning's heading stands in its title view, above the message.
        AppHost.waitFor(() -> AppHost.findTextOnScreen("Your safety") != null);
        // The heading must sit in the view with the shared title id.
        assertEquals(app.resources.ViewIds.title, AppHost.findTextOnScreen("Your safety").getId());
        // Dismissing the note leaves the overview in front for the test.
        AppHost.answer("I understand");
    }

    private static String dayNumber(int daysAhead) {
        // Day of the month as plain digits with no padding, as the bookings list shows it.
        return String.valueOf(java.time.LocalDate.now().plusDays(daysAhead).getDayOfMonth());
    }

    private static String day(int daysAhead) {
        java.time.LocalDate date = java.time.LocalDate.now().plusDays(daysAhead);
        // UK English: full weekday name, unpadded day, full month name, then the fixed noon slot
        // that booked appointments are expected to show.
        return date.format(java.time.format.DateTimeFormatter.ofPattern("EEEE d MMMM", java.util.Locale.UK)) + ", 12:00 - 13:00";
    }

    private void assertShown(String... shown) {
        for (String text : shown) {
            // List.contains matches whole strings, so each text must equal one shown text exactly;
            // the message lists the screen and every text found.
            assertTrue(text + "\n" + AppHost.describe(screen) + "\n" + texts(), texts().contains(text));
        }
    }

    /** Taps the view showing this text, as a finger would: the nearest view that takes the click. */
    private void tap(String text) throws Exception {
        View view = find(text);
        assertTrue(text + " not on screen: " + texts(), view != null);
        tap(view);
    }

    private void tap(View view) throws Exception {
        // Climbs from the text view to the nearest ancestor with a click listener; if none has
        // one, the root view is tapped.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppHost.tap(view);
        // The tap may start another activity, so screen follows it.
        screen = AppHost.follow(screen);
    }

    /** Taps the list row that shows this text. */
    private void tapRow(String text) throws Exception {
        // Taps the whole row around the text rather than the text view itself.
        AppHost.tap(row(find(text)));
        screen = AppHost.follow(screen);
    }

    /** The list row that holds this view. */
    private static View row(View view) {
        // The view must lie inside a RecyclerView; the climb stops at the RecyclerView's direct
        // child.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** From home: the Bookings tab, then its Past tab, once the list shows this text. */
    private View openPastTab(String shown) throws Exception {
        AppHost.openTab(screen, BasketTab.BOOKINGS);
        AppHost.waitFor(() -> find("Past") != null);
        // The Past label's parent is what takes the tap.
        AppHost.tap(((View) find("Past").getParent()));
        // Waits for the past list fragment and for the given text inside it, since the list loads
        // after the tab opens.
        AppHost.waitFor(() -> fragmentOrNull(app.pastbookings.PastAppointmentsFragment.class) != null
                && AppHost.findText(fragment(app.pastbookings.PastAppointmentsFragment.class).requireView(), shown) != null);
        return fragment(app.pastbookings.PastAppointmentsFragment.class).requireView();
    }

    /** The windows of the screen, bottom first: the activity's, then its sheets' and dialogs'. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        // The activity's own decor view always comes first.
        roots.add(screen.getWindow().getDecorView());
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            android.content.Context context = root == null ? null : root.getContext();
            // Unwraps theme and other context wrappers until an activity or a plain context is
            // reached, so windows opened by sheets and dialogs map back to their activity.
            while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            // Keeps only windows of the current activity that are shown and not yet listed; a null
            // root has a null context and is skipped.
            if (context == screen && !roots.contains(root) && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The topmost text view showing this text (or this first line, as a two-line button does). */
    private TextView find(String text) {
        List<View> roots = windows();
        // Searches from the last-listed window down, so a sheet or dialog wins over the activity
        // beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView found = find(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView find(View view, String text) {
        // Hidden or gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only the first line is compared, so a two-line button matches on its title.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().split("\n")[0])) {
            return (TextView) view;
        }
        // Depth-first search, earlier children first; the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Texts are gathered window by window, bottom first.
        for (View root : windows()) {
            AppHost.collect(root, texts);
        }
        return texts;
    }

    // ---- the api-server's side

    /** The user's saved card (a test's own call: the card tokenizer declines every card). */
    private void addCard() throws Exception {
        // Saves the card through the api-server's billing endpoint; the response is not read.
        java.net.http.HttpClient.newHttpClient().send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(
                "http://localhost:" + apiserver.ApiServer.port() + "/v2/billing/payment-methods"))
                .header("Content-Type", "application/json").header("X-User-Identifier", token)
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString(
                        "{\"chargeTokenData\":{\"paymentMethodNonce\":\"tok_visa_4242\",\"gateway\":\"checkout\"}}")).build(),
                java.net.http.HttpResponse.BodyHandlers.ofString());
    }

    private static String string(JsonObject object, String key) {
        // Returns null when the key is missing or holds JSON null, so it can be compared with
        // equals inside wait conditions.
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    /** Books a Swedish massage (60 mins) with the given therapist, as AppHost.book does. */
    private long book(int daysAhead, long workerId) throws Exception {
        // 12:00 UTC on the UTC date the given number of days ahead.
        String startsAt = java.time.LocalDate.now(java.time.ZoneOffset.UTC).plusDays(daysAhead) + "T12:00:00Z";
        java.net.http.HttpResponse<String> response = java.net.http.HttpClient.newHttpClient().send(
                java.net.http.HttpRequest.newBuilder(java.net.URI.create("http://localhost:" + apiserver.ApiServer.port() + "/v3/orders"))
                        .header("Content-Type", "application/json").header("X-User-Identifier", token)
                        .POST(java.net.http.HttpRequest.BodyPublishers.ofString("{\"data\":{\"address_id\":\"addr1\",\"startsAt\":\""
                                + startsAt + "\",\"basket\":[{\"speciality_id\":101,\"duration_id\":1011,\"worker_id\":" + workerId + "}]},"
                                + "\"paymentData\":{\"paymentMethodNonce\":\"tok_visa\"}}")).build(),
                java.net.http.HttpResponse.BodyHandlers.ofString());
        // Returns only the new order's id.
        return JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonObject("order").get("id").getAsLong();
    }

    /** A booking at noon the given days ago, made the day before it (as the api-server's clock then saw it). */
    private JsonObject bookFinished(int daysAgo) throws Exception {
        // Shifts the api-server's clock back daysAgo + 1 days in minutes: for 1 that is -2 * 24 *
        // 60 = -2880, so the booking is made one day before it starts.
        System.setProperty("api.clockOffsetMinutes", String.valueOf(-(daysAgo + 1) * 24 * 60));
        try {
            return AppHost.book(token, -daysAgo);
        } finally {
            // Cleared in finally, so the shift stays in place only while the booking is made, even
            // if booking fails.
            System.clearProperty("api.clockOffsetMinutes");
        }
    }

    private JsonObject order(long id) {
        // The server's order object, re-fetched on every call so wait conditions see fresh state.
        return get("/orders/" + id).getAsJsonObject("order");
    }

    private JsonObject get(String path) {
        try {
            java.net.http.HttpResponse<String> response = java.net.http.HttpClient.newHttpClient().send(
                    java.net.http.HttpRequest.newBuilder(java.net.URI.create(
                            "http://localhost:" + apiserver.ApiServer.port() + path))
                            .header("X-User-Identifier", token).build(),
                    java.net.http.HttpResponse.BodyHandlers.ofString());
            return JsonParser.parseString(response.body()).getAsJsonObject();
        } catch (Exception e) {
            // Checked failures are rethrown unchecked, so callers, including the wait conditions,
            // need not declare them.
            throw new IllegalStateException(e);
        }
    }
}
