package app.di4;

import split.FeatureToggle;

import xs.a_2;

public abstract class AbstractMembersInjector implements a_2<BasketPricingFragment> {
    /**
     * This assigns the field directly, so featureToggle must stay visible to this package.
     */
    public static void injectGlobalField(BasketPricingFragment instance, FeatureToggle globalField) {
        instance.featureToggle = globalField;
    }
}
