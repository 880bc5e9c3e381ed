package booking.checkout;

import com.mivobex.data.preferences.PreferencesManager;

import xs.a_2;

public abstract class PreferencesInjector implements a_2 {
    /**
     * Assigns the field directly, so it must run before CheckoutFragment reads preferencesManager.
     */
    public static void injectPreferences(CheckoutFragment instance, PreferencesManager preferences) {
        instance.preferencesManager = preferences;
    }
}
