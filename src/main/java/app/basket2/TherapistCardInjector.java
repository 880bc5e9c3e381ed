package app.basket2;

import split.FeatureToggle;

import dagger.MembersInjector;

public abstract class TherapistCardInjector implements MembersInjector {

    /**
     * The FeatureToggle argument is stored in the fragment's featureToggle field.
     */
    public static void injectFeatureToggle(TherapistCardFragment injectable,
                                                 FeatureToggle featureToggle) {
        injectable.featureToggle = featureToggle;
    }
}
