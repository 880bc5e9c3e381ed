package app.basket.viewmodel;

import com.mivobex.data.preferences.PreferencesManager;

import split.FeatureToggle;

import dagger.MembersInjector;

public abstract class FragmentInjector implements MembersInjector<TherapistBookingFragment> {
    public static void injectPreferences(TherapistBookingFragment instance, PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    /**
     * Despite its name, this field holds a FeatureToggle.
     */
    public static void injectStringProvider(TherapistBookingFragment instance, FeatureToggle stringProvider) {
        instance.stringProvider = stringProvider;
    }
}
