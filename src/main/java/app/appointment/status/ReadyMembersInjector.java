/*
 * Static helpers that hand the config provider and preferences manager to an
 * AppointmentStatusFragment by writing its fields directly, so those fields must stay reachable
 * from this package.
 */
package app.appointment.status;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import dagger.MembersInjector;

public abstract class ReadyMembersInjector implements MembersInjector<AppointmentStatusFragment> {

    public static void injectConfigProvider(AppointmentStatusFragment fragment, ConfigProvider configProvider) {
        fragment.configProvider = configProvider;
    }

    public static void injectPreferencesManager(AppointmentStatusFragment fragment, PreferencesManager preferencesManager) {
        fragment.preferencesManager = preferencesManager;
    }
}
