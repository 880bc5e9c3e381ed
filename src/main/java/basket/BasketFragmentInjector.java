/*
 * Static helpers assign a FeatureToggle and a PreferencesManager directly into a
 * BasketDetailsFragment's fields. The abstract class holds no state and cannot be instantiated.
 */
package basket;

import com.mivobex.data.preferences.PreferencesManager;

import dagger.MembersInjector;

import split.FeatureToggle;

public abstract class BasketFragmentInjector implements MembersInjector {

    public static void injectFeatureToggle(BasketDetailsFragment instance, FeatureToggle featureToggle) {
        instance.featureToggle = featureToggle;
    }

    public static void injectPreferences(BasketDetailsFragment instance, PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

}
