package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Google Play services location (play-services-location, not served here): hands out the
 * location client, which reads the platform's last known location.
 */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
