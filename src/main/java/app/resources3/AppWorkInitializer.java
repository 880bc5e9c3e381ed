/*
 * Static helper that stores the given WorkManager Configuration in an UrbanApplication's
 * workConfiguration field, with no checks.
 */
package app.resources3;

import com.mivobex.UrbanApplication;

public abstract class AppWorkInitializer implements dagger.MembersInjector<UrbanApplication> {

  public static void setWorkConfiguration(UrbanApplication instance, androidx.work.Configuration configuration) {
    instance.workConfiguration = configuration;
  }
}
