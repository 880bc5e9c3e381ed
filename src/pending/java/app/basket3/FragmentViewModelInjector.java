package app.basket3;

import androidx.lifecycle.ViewModelProvider;

import xs.a_2;

public abstract class FragmentViewModelInjector implements a_2<BasketSummarySheet> {

  /**
   * Assigns the field directly, so viewModelFactory must stay visible to this package.
   */
  public static void injectViewModelFactory(BasketSummarySheet instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
