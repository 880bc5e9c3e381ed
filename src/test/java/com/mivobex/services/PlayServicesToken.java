package com.mivobex.services;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only stand-in for the device's part: Google Play services answer Firebase Messaging's token
 * request with the device's FCM registration token (the host Robolectric has no Play services).
 */
@Implements(Rpc.class)
public class PlayServicesToken {

    public static final String TOKEN = "fcm-device-token-1";

    @Implementation
    protected Task<Bundle> send(Bundle request) {
        Bundle answer = new Bundle();
        answer.putString("registration_id", TOKEN);
        return Tasks.forResult(answer);
    }
}
