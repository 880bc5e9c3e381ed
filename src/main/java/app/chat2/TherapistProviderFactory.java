/*
 * Dagger factory that builds a new ChatViewModel on every get() call. It pulls a ChatInteractor,
 * an OrderInteractor and a RealtimeChatClient from its three providers, in that order. create()
 * only stores the providers, and nothing is resolved until get() runs.
 */
package app.chat2;

import com.mivobex.data.network.interactors.ChatInteractor;
import com.mivobex.data.network.interactors.OrderInteractor;

import app.chat3.RealtimeChatClient;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TherapistProviderFactory implements Factory {
  /**
   * The providers are raw types, so get() casts their values, and a provider of the wrong type
   * fails with a ClassCastException at get(), not at construction.
   */
  private final Provider firstProvider;

  private final Provider secondProvider;

  private final Provider thirdProvider;

  public TherapistProviderFactory(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public ChatViewModel get() {
    return newInstance((ChatInteractor) firstProvider.get(), (OrderInteractor) secondProvider.get(),
        (RealtimeChatClient) thirdProvider.get());
  }

  public static TherapistProviderFactory create(Provider firstProvider,
      Provider secondProvider, Provider thirdProvider) {
    return new TherapistProviderFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, without going through any
   * provider.
   */
  public static ChatViewModel newInstance(ChatInteractor chatInteractor,
      OrderInteractor orderInteractor, RealtimeChatClient realtimeChatClient) {
    return new ChatViewModel(chatInteractor, orderInteractor, realtimeChatClient);
  }
}
