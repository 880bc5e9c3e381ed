/*
 * Declares one static method that takes a call listener, a call and two warning sets, and whose
 * body does nothing.
 */
package com.twilio.voice;

import java.util.Set;

public abstract class d_2 {

    public static void a(Call.Listener callListener,
                         Call call,
                         Set currentWarnings,
                         Set previousQualityWarnings) {
    }
}
