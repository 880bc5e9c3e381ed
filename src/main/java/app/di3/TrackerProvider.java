/*
 * Dagger factory for the AnalyticsTracker, taken from AppModule.INSTANCE.getTrackingClient() on
 * every call. A null tracker throws instead of being injected, and the holder class creates the
 * shared factory on first use.
 */
package app.di3;

import analytics.AnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerProvider implements Factory<AnalyticsTracker> {
  @Override
  public AnalyticsTracker get() {
    return provideTracker();
  }

  public static TrackerProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AnalyticsTracker provideTracker() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getTrackingClient());
  }

  private static abstract class InstanceHolder {
    private static final TrackerProvider INSTANCE = new TrackerProvider();
  }
}
