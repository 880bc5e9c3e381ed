package app.di5;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import split.FeatureToggle;

/**
 * Assigns PricingFragment fields directly, so those fields must stay accessible from this package.
 */
public abstract class InjectorBase implements MembersInjector<PricingFragment> {
    public static void setViewModelFactory(PricingFragment myBaseFragment, ViewModelProvider.Factory viewModelFactory) {
        myBaseFragment.viewModelFactory = viewModelFactory;
    }

    public static void setMainPresenter(PricingFragment mBaseFragment, FeatureToggle mainPresenter) {
        mBaseFragment.featureToggle = mainPresenter;
    }
}
