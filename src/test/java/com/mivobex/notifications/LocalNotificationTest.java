/*
 * Launching the splash leads to the login screen, which is expected to schedule an alarm. The test
 * fires that alarm's PendingIntent by hand and runs the main looper. It then checks that exactly
 * one notification was posted on a registered local_notification channel, and that the
 * notification's content intent targets SplashActivity.
 */
package com.mivobex.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.mivobex.AppHost;
import com.mivobex.ui.features.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** The sign-up reminder: the login screen sets an alarm; when it fires, a notification opens the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = app.log.PlayServicesPresent.class)
public class LocalNotificationTest {

    @Before
    public void boot() throws Exception {
        AppHost.boot();
    }

    @After
    public void shutdown() {
        AppHost.shutdown();
    }

    @Test
    public void loginScreenSchedulesTheReminderThatOpensTheSplash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppHost.launch(SplashActivity.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Only the next scheduled alarm is inspected; the test assumes the reminder is the one
        // that comes up first.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);

        alarm.operation.send();
        // send() only queues the delivery; idling the main looper runs the receiver that posts the
        // notification.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one is expected, so the reminder must not be posted twice.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("local_notification", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("local_notification"));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntents()[0].getComponent().getClassName());
    }
}
