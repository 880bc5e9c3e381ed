package app.ui;

import analytics.AnalyticsTracker;
import app.di.ViewModelFactory;

/**
 * Static setters that write dependencies straight into TrackedFragment fields, with no checks.
 */
public abstract class FieldInjector implements dagger.MembersInjector {

  public static void injectNotifier(BaseFragment instance, AnalyticsTracker notifier) {
    instance.trackingClient = notifier;
  }

  public static void injectDataSource(BaseFragment instance, ViewModelFactory dataSource) {
    instance.viewModelFactory = dataSource;
  }
}
