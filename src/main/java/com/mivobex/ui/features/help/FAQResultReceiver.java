/*
 * Bridges a result code and Bundle to a BookingCallback: code -100 logs the bundle's error string
 * and cancels, 500 passes the bundle on, and any other code or a null listener is ignored.
 */
package com.mivobex.ui.features.help;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import booking4.BookingCallback;
import app.log.AppLogger;

/**
 * Receives FAQ results and forwards them to the listener.
 */

public class FAQResultReceiver extends ResultReceiver {
    private static final String logTag = "com.mivobex.ui.features.help.FAQResultReceiver";
    private final BookingCallback listener;

    public FAQResultReceiver(BookingCallback listener) {
        // Handler() binds to the constructing thread's Looper, so results arrive on that thread
        // and that thread must have a Looper.
        super(new Handler());
        this.listener = listener;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (listener != null) {
            switch (resultCode) {
                case -100:
                    AppLogger.logError(logTag, resultData.getString("error"));
                    listener.onCancel();
                    break;
                case 500:
                    listener.onResult(resultData);
                    break;
            }
        }
    }
}
