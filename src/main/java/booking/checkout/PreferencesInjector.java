/*
 * Static helper for Dagger member injection that writes the given PreferencesManager into a
 * CheckoutFragment's preferencesManager field.
 */
package booking.checkout;

import com.mivobex.data.preferences.PreferencesManager;

import dagger.MembersInjector;

public abstract class PreferencesInjector implements MembersInjector {
    public static void injectPreferences(CheckoutFragment instance, PreferencesManager preferences) {
        instance.preferencesManager = preferences;
    }
}
