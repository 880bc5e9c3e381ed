/*
 * Dagger members-injection helper that writes a PaymentMethodsInteractor into CardEntryFragment's
 * interactor field.
 */
package card;

import com.mivobex.data.network.interactors.PaymentMethodsInteractor;

import dagger.MembersInjector;

public abstract class CardEntryMembersInjector implements MembersInjector {
  public static void injectInteractor(CardEntryFragment instance,
      PaymentMethodsInteractor interactor) {
    instance.interactor = interactor;
  }
}
