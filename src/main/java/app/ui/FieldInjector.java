package app.ui;

import analytics.AnalyticsTracker;
import app.di.ViewModelFactory;

/**
 * Static setters that write dependencies straight into BaseFragment fields, with no checks.
 */
public abstract class FieldInjector implements dagger.MembersInjector {

  public static void injectTrackingClient(BaseFragment instance, AnalyticsTracker trackingClient) {
    instance.trackingClient = trackingClient;
  }

  public static void injectViewModelFactory(BaseFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
