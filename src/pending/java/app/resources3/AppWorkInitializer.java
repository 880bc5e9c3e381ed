package app.resources3;

import com.mivobex.UrbanApplication;

public abstract class AppWorkInitializer implements xs.a_2 {

  /**
   * Overwrites the application's workConfiguration with the given value, replacing any earlier
   * one.
   */
  public static void setWorkConfiguration(UrbanApplication instance, androidx.work.a_2 translator) {
    instance.workConfiguration = translator;
  }
}
