/*
 * Dagger member-injection helper that writes the supplied ViewModelProvider.Factory directly into
 * a BasketSummarySheet's viewModelFactory field and keeps no state.
 */
package app.basket3;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class FragmentViewModelInjector implements MembersInjector<BasketSummarySheet> {

  public static void injectViewModelFactory(BasketSummarySheet instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
