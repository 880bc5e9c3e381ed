/*
 * Receives Firebase Cloud Messaging callbacks and logs each one before handing it to the Iterable
 * SDK's static handlers.
 */
package com.mivobex.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.iterable.iterableapi.IterableFirebaseMessagingService;

import app.log.AppLogger;

public class CustomIterablePushReceiver extends FirebaseMessagingService {
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    AppLogger.logDebug(CustomIterablePushReceiver.class.getName(), "onMessageReceived");
    IterableFirebaseMessagingService.handleMessageReceived(this, remoteMessage);
  }

  @Override
  public void onNewToken(String token) {
    AppLogger.logDebug(CustomIterablePushReceiver.class.getName(), "onNewToken");
    // The new token string is not passed along; the handler is called with no arguments.
    IterableFirebaseMessagingService.handleTokenRefresh();
  }

}
