/*
 * Schedules a one-time alarm that fires after a configured number of days, and then posts a single
 * notification that opens the splash screen. Two flags in PreferencesManager keep each step to
 * once: one for scheduling and one for showing. scheduleNotification builds an explicit broadcast
 * aimed back at this receiver and hands it to AlarmManager. When the alarm fires, onReceive
 * creates the notification channel, builds the notification with a back stack rooted at
 * SplashActivity, and posts it.
 */
package com.mivobex.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.features.splash.SplashActivity;

import app.log.AppLogger;

import java.util.Calendar;

import app.resources3.DrawableIds;
import app.resources3.StringResources;
import ui.NotificationHelper;
import ui.NotificationChannelWrapper;

public class LocalNotificationReceiver extends BroadcastReceiver {
  private static final String TAG = LocalNotificationReceiver.class.getName();

  /**
   * Schedule a one-time local notification after the configured number of days
   * @param context the context to work with
   */
  public static void scheduleNotification(Context context) {
    // The setup flag is written before the alarm is created, so any later call returns here
    // without scheduling, even if this call found no AlarmManager.
    if (!PreferencesManager.getInstance().hasSetupLocalReminder()) {
      PreferencesManager.getInstance().setLocalReminderSetup();

      // The intent names this receiver explicitly, so the alarm reaches it on every API level;
      // the action and default category are kept as before.
      Intent notificationIntent = new Intent("android.media.action.DISPLAY_NOTIFICATION");
      notificationIntent.addCategory(Intent.CATEGORY_DEFAULT);
      notificationIntent.setClass(context, LocalNotificationReceiver.class);

      PendingIntent pendingNotificationIntent;

      // FLAG_IMMUTABLE exists only from API 23 (M), so older versions pass FLAG_UPDATE_CURRENT
      // alone. With request code 100 and FLAG_UPDATE_CURRENT, a matching PendingIntent is reused
      // rather than duplicated.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        pendingNotificationIntent = PendingIntent.getBroadcast(context,
            100,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
      } else {
        pendingNotificationIntent = PendingIntent.getBroadcast(context,
            100,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
      }

      // Add days to the current time by the amount of days between showing the notifications
      Calendar when = Calendar.getInstance();
      // The delay is added to the current wall-clock time, and Calendar rolls over month and year
      // ends. For example, a delay of 3 on the 30th of a 31-day month at 14:00 gives the 2nd of
      // the next month at 14:00.
      when.add(Calendar.DAY_OF_YEAR,
          ConfigProvider.getInstance().getAppSignupNotificationDelayDays());

      // schedule the notification
      AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the alarm fires.
      if (alarmManager != null)
                alarmManager.set(AlarmManager.RTC_WAKEUP, when.getTimeInMillis(), pendingNotificationIntent);
      else
                AppLogger.logError(TAG, "AlarmManager is null");
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // Checking and setting the displayed flag means a repeated delivery of this broadcast posts
    // nothing further.
    if (!PreferencesManager.getInstance().isLocalReminderDisplayed()) {
      PreferencesManager.getInstance().setLocalReminderDisplayed();

      Intent splashIntent = new Intent(context, SplashActivity.class);

      // The task stack adds SplashActivity's declared parent activities ahead of it, so back
      // navigation from the opened screen follows that parent chain.
      TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
      stackBuilder.addParentStack(SplashActivity.class);
      stackBuilder.addNextIntent(splashIntent);
      PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

      // On API 26+ nothing is shown without the "local_notification" channel, so it is created first.
      NotificationHelper.create(context).createChannel(new NotificationChannelWrapper("local_notification",
              context.getString(StringResources.localNotificationTitle), NotificationManager.IMPORTANCE_DEFAULT));
      // The channel id passed here must match the one created just above, or the notification has
      // no channel on API 26+.
      Notification notification = new NotificationCompat.Builder(context, "local_notification")
              .setContentTitle(context.getString(StringResources.localNotificationTitle))
              .setContentText(context.getString(StringResources.localNotificationMessage))
              .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(StringResources.localNotificationMessage)))
              .setSmallIcon(DrawableIds.notificationIcon)
              .setAutoCancel(true)
              .setContentIntent(pendingIntent)
              .build();

      NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // Notification id 0 means a later notify with id 0 from this app replaces this one.
      // setAutoCancel removes the notification once it is tapped.
      if (notificationManager != null)
                notificationManager.notify(0, notification);
      else
                AppLogger.logError(TAG, "NotificationManager is null");
    }
  }
}
