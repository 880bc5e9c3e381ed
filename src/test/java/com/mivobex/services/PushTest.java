/*
 * Robolectric tests that feed FCM-style RECEIVE intents to the app's messaging service and check
 * what follows: the notifications it posts, where a tap on one leads, the device token reaching
 * the local api-server, and the conversations screen's prompt to turn notifications on. Each test
 * begins after the @Before sign-in as the demo user, which leaves the signed-in activity in home,
 * and @After shuts the host down. The Config shadows make Firebase's token request answer with
 * PlayServicesToken.TOKEN, the value the registration test looks for on the server. Posted
 * notifications are found by their body text through the shadow NotificationManager.
 */
package com.mivobex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Push (PB1-PB3): messages delivered to the app's messaging service, the device's token reaching the
 * server, and the prompt to turn notifications on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {app.log.PlayServicesPresent.class, PlayServicesToken.class})
public class PushTest {

    // The Robolectric application, used to reach NotificationManager and to supply the package
    // name the settings intent must carry.
    private final Context context = RuntimeEnvironment.getApplication();
    private Activity home;

    @Before
    public void signIn() throws Exception {
        AppHost.boot();
        // home keeps the activity the sign-in ends on; the tap-through test follows from it and
        // the prompt test looks its fragments up in it.
        home = AppHost.signIn(AppHost.launch(SplashActivity.class), "demo@example.com", "demo1234");
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    /** An FCM data message from Iterable, as Play services hand it to the app's messaging service. */
    private static Intent push(String id, String body, String itbl) {
        // google.message_id tells the two pushes apart, body is the text shown() later matches on,
        // and itbl holds the Iterable JSON whose defaultAction decides where a tap leads.
        return new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", id).putExtra("from", "000000000000")
                .putExtra("title", "Urban").putExtra("body", body).putExtra("itbl", itbl);
    }

    // Returns the first posted notification whose EXTRA_TEXT equals body, or null when none does.
    // body must not be null, since equals is called on it.
    private Notification shown(String body) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (body.equals(notification.extras.getString(Notification.EXTRA_TEXT))) {
                return notification;
            }
        }
        return null;
    }

    @Test
    public void pushesShowNotificationsAndATapOpensThePushsUrl() throws Exception {
        // The test asserts right after the two handleIntent calls, so it relies on each call
        // having posted its notification by the time it returns.
        CustomIterablePushReceiver service = Robolectric.setupService(CustomIterablePushReceiver.class);
        service.handleIntent(push("m1", "You have new rewards",
                "{\"isGhostPush\":false,\"defaultAction\":{\"type\":\"openUrl\",\"data\":\"https://urban.example/loyalty\"}}"));
        service.handleIntent(push("m2", "Book your next massage", "{\"isGhostPush\":false}"));

        Notification rewards = shown("You have new rewards");
        Notification plain = shown("Book your next massage");
        assertTrue(rewards != null && plain != null);
        // The push without a defaultAction still gets a content intent, and that intent starts
        // SplashActivity.
        assertEquals(SplashActivity.class.getName(),
                shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());

        // Sending the rewards notification's intent starts an activity. follow picks it up, and
        // the openUrl target /loyalty should end on LoyaltyFragment, which the test polls for
        // before asserting.
        rewards.contentIntent.send();
        Activity opened = AppHost.follow(home);
        AppHost.waitFor(() -> AppHost.fragments(opened).contains(loyalty.LoyaltyFragment.class.getName()));
        assertTrue(AppHost.describe(opened), AppHost.fragments(opened).contains(loyalty.LoyaltyFragment.class.getName()));
    }

    @Test
    public void startingSignedInRegistersTheDevicesTokenWithTheServer() throws Exception {
        // A fresh launch while signed in leads to the token being registered. waitFor polls the
        // server's device list for the demo user until TOKEN shows up.
        AppHost.launch(SplashActivity.class);
        AppHost.waitFor(() -> apiserver.ApiServer.devicesOf("demo@example.com").contains(PlayServicesToken.TOKEN));
        assertTrue(apiserver.ApiServer.devicesOf("demo@example.com").contains(PlayServicesToken.TOKEN));
    }

    @Test
    public void conversationsPromptOpensTheNotificationSettings() throws Exception {
        String token = AppHost.session("demo@example.com", "demo1234");
        // The first item of the booking returned by book(token, 1) carries worker_id. A
        // conversation with that worker is created so the conversations screen has something to
        // list.
        long worker = AppHost.book(token, 1).getAsJsonArray("items").get(0).getAsJsonObject().get("worker_id").getAsLong();
        AppHost.call("POST", "/v2/instant-messaging/conversations/init", token,
                "{\"participants\":[{\"userType\":\"worker\",\"id\":" + worker + "}]}");
        // With notifications turned off for the app, the conversations screen is expected to show
        // its tooltip prompt.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        AppHost.waitFor(() -> AppHost.find(home, discover.DiscoverFragment.class) != null);
        android.view.View screen = AppHost.find(home, discover.DiscoverFragment.class).requireView();
        android.view.View bell = screen.findViewById(app.resources.ViewIds.firstTopBarButton);
        assertTrue(bell.isShown() && bell.isEnabled());
        // The bell is the Discover screen's first top bar button; it is tapped only after the test
        // checks that it is shown and enabled.
        AppHost.tap(AppHost.topBarButton(screen));
        // Each condition guards the next: the fragment must exist and have a view before
        // requireView is called to bind the list and test its tooltip.
        AppHost.waitFor(() -> AppHost.find(home, app.chat.ChatConversationsFragment.class) != null
                && AppHost.find(home, app.chat.ChatConversationsFragment.class).getView() != null
                && app.ui.binding.ListScreenBinding3.bind(AppHost.find(home, app.chat.ChatConversationsFragment.class)
                        .requireView()).tooltipView.isShown());
        app.ui.binding.ListScreenBinding3 list = app.ui.binding.ListScreenBinding3.bind(
                AppHost.find(home, app.chat.ChatConversationsFragment.class).requireView());
        android.widget.TextView turnOn = list.tooltipView.findViewById(app.resources.ViewIds.toolbarButton);
        assertTrue(turnOn.isShown() && turnOn.isEnabled());
        assertEquals("Turn on notifications", turnOn.getText().toString());
        AppHost.tap(turnOn);

        // The tap should start the system's app notification settings, with APP_PACKAGE set to
        // this app's package name.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(context.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
