/*
 * Static helper that assigns the config provider to a city picker's package-private field during
 * dependency injection.
 */
package app.login;

import com.mivobex.data.ConfigProvider;

import dagger.MembersInjector;

public abstract class CityPickerInjector implements MembersInjector<CityPickerFragment> {

	public static void injectConfigProvider(CityPickerFragment fragment, ConfigProvider configProvider) {
		fragment.configProvider = configProvider;
	}

}
