/*
 * Dagger members injector for BasketPricingFragment whose static method assigns a FeatureToggle
 * straight to the fragment's featureToggle field.
 */
package app.di4;

import split.FeatureToggle;

import dagger.MembersInjector;

public abstract class AbstractMembersInjector implements MembersInjector<BasketPricingFragment> {
    public static void injectFeatureToggle(BasketPricingFragment instance, FeatureToggle featureToggle) {
        instance.featureToggle = featureToggle;
    }
}
