/*
 * Dagger members-injection helpers that write a PreferencesManager and a ConfigProvider straight
 * into the matching fields of a ProfileFragment.
 */
package account2;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import dagger.MembersInjector;

public abstract class AccountMembersInjector implements MembersInjector {
  public static void injectPreferencesManager(ProfileFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }

  public static void injectConfigProvider(ProfileFragment instance,
      ConfigProvider configProvider) {
    instance.configProvider = configProvider;
  }
}
