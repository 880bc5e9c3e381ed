package app.basket2;

import split.FeatureToggle;

import xs.a_2;

public abstract class BaseInjectableFragment implements a_2 {

    /**
     * The FeatureToggle argument is stored in the fragment's viewModelFactory2 field.
     */
    public static void injectDispatchingInjector(TherapistCardFragment injectable,
                                                 FeatureToggle viewModelFactory) {
        injectable.viewModelFactory2 = viewModelFactory;
    }
}
