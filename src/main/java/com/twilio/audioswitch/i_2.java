/*
 * Creates an AudioFocusRequest.Builder for the given focus gain type.
 */
package com.twilio.audioswitch;

import android.media.AudioFocusRequest;

public abstract class i_2 {

    public static AudioFocusRequest.Builder a(int gainType) {
        return new AudioFocusRequest.Builder(gainType);
    }
}
