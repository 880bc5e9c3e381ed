package com.iterable.iterableapi;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Stand-in (see IterableApi) for Iterable's push receiver: it tells Iterable's pushes (those with
 * an "itbl" payload) apart and shows nothing; a new token is registered again.
 */
public class IterableFirebaseMessagingService extends FirebaseMessagingService {

    public static boolean handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        return remoteMessage.getData().containsKey("itbl");
    }

    public static void handleTokenRefresh() {
        IterableApi.getInstance().registerForPush();
    }
}
