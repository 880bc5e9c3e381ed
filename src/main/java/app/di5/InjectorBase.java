/*
 * Static helpers that assign a PricingFragment's view model factory and feature toggle fields on
 * the given fragment; they keep no state of their own.
 */
package app.di5;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import split.FeatureToggle;

public abstract class InjectorBase implements MembersInjector<PricingFragment> {
    public static void setViewModelFactory(PricingFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void setFeatureToggle(PricingFragment fragment, FeatureToggle featureToggle) {
        fragment.featureToggle = featureToggle;
    }
}
