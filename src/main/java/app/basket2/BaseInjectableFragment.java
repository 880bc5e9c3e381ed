package app.basket2;

import split.FeatureToggle;

import dagger.MembersInjector;

public abstract class BaseInjectableFragment implements MembersInjector {

    /**
     * The FeatureToggle argument is stored in the fragment's viewModelFactory2 field.
     */
    public static void injectDispatchingInjector(TherapistCardFragment injectable,
                                                 FeatureToggle viewModelFactory) {
        injectable.viewModelFactory2 = viewModelFactory;
    }
}
