package app.chat2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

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
 * The chat with a therapist (C2): opened from support's "Contact practitioner" for the next booking,
 * messages sent reach the api-server and show; a blank message is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class ChatTest {

    private Activity home;
    private String token;

    @Before
    public void openChat() throws Exception {
        AppHost.boot();
        token = AppHost.session("demo@example.com", "demo1234");
        AppHost.book(token, 1);
        home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
        LinearLayout bar = home.findViewById(com.mivobex.R.id.home_tabs_bar);
        bar.getChildAt(BasketTab.ACCOUNT.ordinal()).performClick();
        AppHost.waitFor(() -> AppHost.texts(home).contains("demo@example.com"));
        RecyclerView menu = home.findViewById(app.resources3.ViewIds2.profilePosts);
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        AppHost.waitFor(() -> AppHost.texts(home).contains("Support"));
        ((View) AppHost.findText(home.getWindow().getDecorView(), "Support").getParent()).performClick();
        AppHost.waitFor(() -> AppHost.texts(home).contains("Contact practitioner"));
        AppHost.findText(home.getWindow().getDecorView(), "Contact practitioner").performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "I understand") != null);
        AppHost.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "I understand").performClick();
        AppHost.waitFor(() -> AppHost.texts(home).contains("Anna K"));
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    private void send(String text) throws Exception {
        ((EditText) home.findViewById(app.resources3.ViewIds2.input)).setText(text);
        home.findViewById(app.resources3.ViewIds2.sendBtn).performClick();
    }

    /** The conversation's messages on the api-server. */
    private JsonArray serverMessages() throws Exception {
        String conversations = get("/v2/instant-messaging/conversations");
        String id = JsonParser.parseString(conversations).getAsJsonObject().getAsJsonArray("conversations")
                .get(0).getAsJsonObject().get("id").getAsString();
        return JsonParser.parseString(get("/v2/instant-messaging/messages/" + id)).getAsJsonObject().getAsJsonArray("messages");
    }

    private String get(String path) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:"
                + apiserver.ApiServer.port() + path)).header("X-User-Identifier", token).build(),
                HttpResponse.BodyHandlers.ofString()).body();
    }

    @Test
    public void messagesReachTheTherapistAndShow() throws Exception {
        send("Hello Anna");
        AppHost.waitFor(() -> AppHost.texts(home).contains("Hello Anna"));
        send("Could you bring a softer oil?");
        AppHost.waitFor(() -> AppHost.texts(home).contains("Could you bring a softer oil?"));

        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Hello Anna"));
        assertTrue(AppHost.describe(home), AppHost.texts(home).contains("Could you bring a softer oil?"));
        JsonArray messages = serverMessages();
        assertEquals(messages.toString(), 2, messages.size());
        assertTrue(messages.toString(), messages.toString().contains("Could you bring a softer oil?"));
    }

    @Test
    public void blankMessageIsNotSent() throws Exception {
        ((EditText) home.findViewById(app.resources3.ViewIds2.input)).setText("   ");
        assertFalse(home.findViewById(app.resources3.ViewIds2.sendBtn).isShown());

        home.findViewById(app.resources3.ViewIds2.sendBtn).performClick();
        long settled = System.currentTimeMillis() + 1000;
        AppHost.waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(0, serverMessages().size());
    }
}
