package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Pay (play-services-wallet, not served here): delivers a payment task's
 * outcome to the activity's onActivityResult under requestCode, as the real helper does. The
 * stand-in client's tasks never succeed, so the outcome is RESULT_CANCELED.
 */
public final class AutoResolveHelper {

    private AutoResolveHelper() {
    }

    public static void resolveTask(Task<PaymentData> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(done -> {
            int resultCode = done.isSuccessful() && done.getResult() != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
            try {
                activity.createPendingResult(requestCode, new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                        .send(resultCode);
            } catch (PendingIntent.CanceledException e) {
                // The activity is gone: nobody waits for the result.
            }
        });
    }

    /** The status a failed resolution put into the result intent (RESULT_ERROR), or null. */
    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : data.getParcelableExtra("com.google.android.gms.common.api.AutoResolveHelper.status");
    }
}
