/*
 * Each test starts by booking for the demo account through AppHost, and the booking JSON is kept
 * for later checks. openChat drives the UI in a fixed order: sign-in, prompt, account tab,
 * Support, "Contact practitioner", then the confirmation dialog, and it waits at each step before
 * the next tap. Tests compare the screen with the api-server's state through serverMessages and
 * get. The two call-button tests differ only in the callBeforeStartThresholdMinutes value set on
 * the server before openChat.
 */
package app.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;


import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import home.BasketTab;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat with a therapist (C2): opened from support's "Contact practitioner" for the next booking, it shows
 * the earlier messages; messages sent reach the api-server and show after them; a blank message is not sent. Its
 * call button (C4): outside the booking's call window the reminder, inside it the call screen with the
 * api-server's voice token.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class ChatTest {

    /**
     * Set by openChat, so the tests that use it call openChat first.
     */
    private Activity home;
    private String token;
    /**
     * The booking AppHost.book returned; the in-window call test reads its user_id and id.
     */
    private com.google.gson.JsonObject booking;

    @Before
    public void bookTomorrow() throws Exception {
        AppHost.boot();
        token = AppHost.session("demo@example.com", "demo1234");
        // The reminder test's comment treats this booking as tomorrow's, which puts it outside the
        // default call window.
        booking = AppHost.book(token, 1);
    }

    private void openChat() throws Exception {
        home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.answer("Not now");
        AppHost.openTab(home, BasketTab.ACCOUNT);
        AppHost.waitFor(() -> AppHost.texts(home).contains("demo@example.com"));
        AppHost.tapAccountRow(home, "Support");
        AppHost.waitFor(() -> AppHost.texts(home).contains("Contact practitioner"));
        AppHost.tap(AppHost.findText(home.getWindow().getDecorView(), "Contact practitioner"));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "I understand") != null);
        AppHost.tap(AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "I understand"));
        AppHost.waitFor(() -> AppHost.texts(home).contains("Anna K"));
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    /**
     * Types into the chat input and taps send; both views are found by their ids in ViewIds2.
     */
    private void send(String text) throws Exception {
        ((EditText) home.findViewById(app.resources3.ViewIds2.input)).setText(text);
        AppHost.tap(home.findViewById(app.resources3.ViewIds2.sendBtn));
    }

    /** The conversation's messages on the api-server. */
    private JsonArray serverMessages() throws Exception {
        String conversations = get("/v2/instant-messaging/conversations");
        // Takes the first conversation listed, so at least one must exist; on an empty list get(0)
        // throws.
        String id = JsonParser.parseString(conversations).getAsJsonObject().getAsJsonArray("conversations")
                .get(0).getAsJsonObject().get("id").getAsString();
        return JsonParser.parseString(get("/v2/instant-messaging/messages/" + id)).getAsJsonObject().getAsJsonArray("messages");
    }

    /**
     * Same as the POST helper but a GET with no body, authenticated by the token header.
     */
    private String get(String path) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:"
                + apiserver.ApiServer.port() + path)).header("X-User-Identifier", token).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    public void messagesReachTheTherapistAndShow() throws Exception {
        // Two earlier messages to Anna K: reopening the chat shows them, in order, before the ones sent now.
        String conversation = JsonParser.parseString(AppHost.call("POST", "/v2/instant-messaging/conversations/init", token,
                "{\"participants\":[{\"id\":11,\"userType\":\"worker\"}]}")).getAsJsonObject().get("conversation_id").getAsString();
        // These two messages are posted through the api before the UI opens, so the chat must load
        // them as history.
        AppHost.call("POST", "/v2/instant-messaging/messages/" + conversation, token, "{\"message\":\"Is there parking nearby?\"}");
        // The 5 ms pause keeps the two posts at separate moments, and the order check below
        // expects this message to come second.
        Thread.sleep(5);
        AppHost.call("POST", "/v2/instant-messaging/messages/" + conversation, token, "{\"message\":\"I live on the second floor\"}");
        openChat();
        AppHost.waitFor(() -> AppHost.texts(home).contains("I live on the second floor"));
        send("Hello Anna");
        AppHost.waitFor(() -> AppHost.texts(home).contains("Hello Anna"));
        send("Could you bring a softer oil?");
        AppHost.waitFor(() -> AppHost.texts(home).contains("Could you bring a softer oil?"));

        // The list starts at the bottom: the newest message is its first row.
        java.util.List<String> sent = java.util.List.of("Could you bring a softer oil?", "Hello Anna",
                "I live on the second floor", "Is there parking nearby?");
        // Keeps only the four message texts, in screen order; newest-first order gives the two UI
        // sends in reverse, then the two earlier ones, also in reverse.
        assertEquals(AppHost.describe(home), sent, AppHost.texts(home).stream().filter(sent::contains).collect(java.util.stream.Collectors.toList()));
        JsonArray messages = serverMessages();
        // Two messages posted through the api plus two sent from the UI make 4.
        assertEquals(messages.toString(), 4, messages.size());
        assertTrue(messages.toString(), messages.toString().contains("Could you bring a softer oil?"));
    }

    @Test
    public void blankMessageIsNotSent() throws Exception {
        openChat();
        ((EditText) home.findViewById(app.resources3.ViewIds2.input)).setText("   ");
        // The send button hides: a user has nothing to tap.
        assertFalse(home.findViewById(app.resources3.ViewIds2.sendBtn).isShown());

        // Nothing on screen changes when no message is sent, so the test waits a fixed second
        // before checking that the server still holds none.
        long settled = System.currentTimeMillis() + 1000;
        AppHost.waitFor(() -> System.currentTimeMillis() > settled);
        // serverMessages reads the first conversation, so this check needs one to exist after
        // openChat even though no message was sent.
        assertEquals(0, serverMessages().size());
    }

    @Test
    public void callButtonOutsideTheBookingsWindowShowsTheReminder() throws Exception {
        openChat();
        // The booking is tomorrow: a call is open only from an hour before it to an hour after it.
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("You can call your therapist from here around your appointment"));
        View chat = AppHost.find(home, ChatFragment.class).requireView();
        // The top-bar button is identified as the call button by its content description.
        assertEquals("Call", AppHost.topBarButton(chat).getContentDescription());
        AppHost.tap(AppHost.topBarButton(chat));
        AppHost.waitFor(() -> AppHost.fragments(home).contains(ReminderDialog.class.getName()));
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(ReminderDialog.class.getName()));
        assertTrue(AppHost.screenTexts().toString(), AppHost.screenTexts().contains(
                "You can call your therapist from 1 h before your appointment until 1 h after it"));
        AppHost.tap(AppHost.findTextOnScreen("OK"));
        AppHost.waitFor(() -> !AppHost.fragments(home).contains(ReminderDialog.class.getName()));
        assertFalse(AppHost.describe(home), AppHost.fragments(home).contains(ReminderDialog.class.getName()));
        android.content.Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        // Passes when no activity was started, when the started intent has no component, or when
        // it names a class other than the call screen.
        assertTrue(String.valueOf(next), next == null || next.getComponent() == null
                || !next.getComponent().getClassName().equals(com.renrinex.android.voip.VOIPPhoneCallActivity.class.getName()));
    }

    @Test
    public void callButtonInTheBookingsWindowStartsTheCallWithTheServersToken() throws Exception {
        // As the backend's console would: calls open two days before a booking, so tomorrow's is in the window.
        apiserver.ApiServer.setConfig("callBeforeStartThresholdMinutes", 2 * 24 * 60);
        openChat();
        View chat = AppHost.find(home, ChatFragment.class).requireView();
        AppHost.tap(AppHost.topBarButton(chat));
        // follow returns the activity started from home, which should be the call screen.
        Activity call = AppHost.follow(home);

        assertTrue(AppHost.describe(call), call instanceof com.renrinex.android.voip.VOIPPhoneCallActivity);
        com.renrinex.android.voip.VoIPParams params = call.getIntent().getParcelableExtra("VOIP_ARGUMENT_VOIP_PARAMS");
        // The token is dot-separated; its second segment, base64url-decoded, is JSON whose "sub"
        // must be "user-" plus the booking's user_id, for example "user-7" for user_id 7.
        String grant = new String(java.util.Base64.getUrlDecoder().decode(params.getTwilioToken().split("\\.")[1]));
        assertEquals(grant, "user-" + booking.get("user_id").getAsLong(), JsonParser.parseString(grant).getAsJsonObject().get("sub").getAsString());
        // The call parameters carry the booking's id as order_id.
        assertEquals(booking.get("id").getAsString(), params.getCallParams().get("order_id"));
        assertTrue(AppHost.describe(call), AppHost.texts(call).contains("Anna K"));
        assertEquals("End call", call.findViewById(com.renrinex.android.voip.R.id.hangout_btn).getContentDescription());
        assertEquals("Audio device", String.valueOf(((android.widget.TextView) call.findViewById(
                com.renrinex.android.voip.R.id.selected_audio_device)).getHint()));
        // Twilio Voice (a host) connects once the microphone is granted; the screen asks for it first.
        assertEquals(android.Manifest.permission.RECORD_AUDIO, org.robolectric.Shadows.shadowOf(call)
                .getLastRequestedPermission().requestedPermissions[0]);
        // End call closes the call screen.
        AppHost.tap(call.findViewById(com.renrinex.android.voip.R.id.hangout_btn));
        // After End call the activity is finishing, not necessarily destroyed yet.
        assertTrue(call.isFinishing());
    }
}
