package com.iterable.iterableapi;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Iterable's marketing SDK (not served here): it keeps the user, token and tracked
 * events in memory and sends nothing. Only the members the app calls are here.
 */
public class IterableApi {

    private static final IterableApi sharedInstance = new IterableApi();

    private final IterableEmbeddedManager embeddedManager = new IterableEmbeddedManager();
    private final List<String> trackedEvents = new ArrayList<>();
    private Context context;
    private String apiKey;
    private IterableConfig config;
    private String userId;
    private String deviceToken;
    private String notificationIcon;
    private boolean registeredForPush;

    public static IterableApi getInstance() {
        return sharedInstance;
    }

    public static void initialize(Context context, String apiKey, IterableConfig config) {
        sharedInstance.context = context.getApplicationContext();
        sharedInstance.apiKey = apiKey;
        sharedInstance.config = config;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void registerDeviceToken(String token) {
        this.deviceToken = token;
    }

    public void setNotificationIcon(String iconName) {
        this.notificationIcon = iconName;
    }

    String notificationIcon() {
        return notificationIcon == null ? "" : notificationIcon;
    }

    public void registerForPush() {
        registeredForPush = userId != null;
    }

    public void track(String eventName, JSONObject dataFields) {
        trackedEvents.add(eventName);
    }

    public IterableEmbeddedManager getEmbeddedManager() {
        return embeddedManager;
    }

    /**
     * A click on an embedded message's button (or the message itself), kept as a tracked event.
     */
    public void trackEmbeddedClick(app.embedded.EmbeddedMessage message, String buttonIdentifier, String clickedUrl) {
        trackedEvents.add("embeddedClick");
    }
}
