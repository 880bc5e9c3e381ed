/*
 * A static helper that assigns a view-model factory directly into a TherapistsFilterFragment's
 * viewModelFactory field for member injection.
 */
package booking2;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class BaseInjectableViewModel implements MembersInjector {

    public static void injectViewModelFactory(TherapistsFilterFragment injectable,
                                              ViewModelProvider.Factory viewModelFactory) {
        injectable.viewModelFactory = viewModelFactory;
    }
}
