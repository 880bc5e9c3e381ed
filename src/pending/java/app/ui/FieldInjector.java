package app.ui;

import analytics.AnalyticsTracker;
import app.di.MapViewModelFactory;

/**
 * Static setters that write dependencies straight into TrackedFragment fields, with no checks.
 */
public abstract class FieldInjector implements xs.a_2 {

  public static void injectNotifier(TrackedFragment instance, AnalyticsTracker notifier) {
    instance.trackingClient = notifier;
  }

  public static void injectDataSource(TrackedFragment instance, MapViewModelFactory dataSource) {
    instance.viewModelFactory = dataSource;
  }
}
