/*
 * Supplies the PreferencesManager to Dagger by reading AppModule.INSTANCE.getPreferencesManager()
 * on every get() or providePreferencesManager() call. A null value throws instead of being
 * injected, and getInstance returns one factory that the holder class creates on first access.
 */
package app.di3;

import com.mivobex.data.preferences.PreferencesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesManagerProvider implements Factory<PreferencesManager> {
  @Override
  public PreferencesManager get() {
    return providePreferencesManager();
  }

  public static PreferencesManagerProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static PreferencesManager providePreferencesManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.getPreferencesManager());
  }

  private static abstract class InstanceHolder {
    private static final PreferencesManagerProvider INSTANCE = new PreferencesManagerProvider();
  }
}
