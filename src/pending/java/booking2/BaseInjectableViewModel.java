package booking2;

import androidx.lifecycle.ViewModelProvider;

import xs.a_2;

public abstract class BaseInjectableViewModel implements a_2 {

    /**
     * Sets the fragment's viewModelFactory field. Call it before the fragment uses that field.
     */
    public static void injectViewModelFactory(TherapistsFilterFragment injectable,
                                              ViewModelProvider.Factory viewModelFactory) {
        injectable.viewModelFactory = viewModelFactory;
    }
}
