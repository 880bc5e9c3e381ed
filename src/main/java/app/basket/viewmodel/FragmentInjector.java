/*
 * Dagger members-injection helpers that set the preferences manager and feature toggle fields on a
 * TherapistBookingFragment directly. Those fields are assigned from this class, so they cannot be
 * private.
 */
package app.basket.viewmodel;

import com.mivobex.data.preferences.PreferencesManager;

import split.FeatureToggle;

import dagger.MembersInjector;

public abstract class FragmentInjector implements MembersInjector<TherapistBookingFragment> {
    public static void injectPreferences(TherapistBookingFragment instance, PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    public static void injectFeatureToggle(TherapistBookingFragment instance, FeatureToggle featureToggle) {
        instance.featureToggle = featureToggle;
    }
}
