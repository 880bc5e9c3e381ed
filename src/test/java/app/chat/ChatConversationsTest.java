/*
 * Prepares server state over HTTP with a session token: a booking, a conversation with worker 11
 * and one message in it. The test then drives the UI from the account tab's Messages row to the
 * conversation list. It checks that the row shows the therapist's name and the message, and that
 * tapping the row opens the chat fragment from the chat2 package.
 */
package app.chat;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/** The conversation list (C1): after a booking and a first message, its row shows and opens the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class ChatConversationsTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    /**
     * Sends a JSON POST to the local api-server on its current port and returns the response body
     * as a string. A new HttpClient is created for each call, and the user is identified by the
     * token in the X-User-Identifier header. The status code is not checked.
     */
    private static String post(String path, String token, String json) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:"
                + apiserver.ApiServer.port() + path)).header("X-User-Identifier", token)
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(json)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    public void conversationRowOpensTheChat() throws Exception {
        // The user booked Anna K and wrote to her (from the booking, as the chat screen does).
        String token = AppHost.session("demo@example.com", "demo1234");
        AppHost.book(token, 1);
        // Opens a conversation with participant 11 of type worker; its conversation_id goes into
        // the path of the message post on the next line.
        String conversation = com.google.gson.JsonParser.parseString(post("/v2/instant-messaging/conversations/init", token,
                "{\"participants\":[{\"id\":11,\"userType\":\"worker\"}]}")).getAsJsonObject().get("conversation_id").getAsString();
        post("/v2/instant-messaging/messages/" + conversation, token, "{\"message\":\"Is there parking nearby?\"}");

        Activity home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        AppHost.answer("Not now");
        AppHost.openTab(home, BasketTab.ACCOUNT);
        AppHost.waitFor(() -> AppHost.texts(home).contains("Messages"));
        // The parent of the "Messages" text is tapped as the account row.
        AppHost.tap(((View) AppHost.findText(home.getWindow().getDecorView(), "Messages").getParent()));
        AppHost.waitFor(() -> AppHost.texts(home).contains("Is there parking nearby?"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Anna K"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Conversations"));

        View row = AppHost.findText(home.getWindow().getDecorView(), "Is there parking nearby?");
        // Climbs from the message text to its first clickable ancestor, which takes the tap as the
        // conversation row.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        AppHost.tap(row);
        // Opening the chat is asynchronous, so the test waits for ChatFragment before asserting
        // it.
        AppHost.waitFor(() -> AppHost.fragments(home).contains(app.chat2.ChatFragment.class.getName()));
        assertTrue(AppHost.describe(home), AppHost.fragments(home).contains(app.chat2.ChatFragment.class.getName()));
    }
}
