package app.chat2;

import com.mivobex.data.network.interactors.ChatInteractor;
import com.mivobex.data.network.interactors.OrderInteractor;

import app.chat3.RealtimeChatClient;

import xv.a_2;

import zs.d_2;

public final class TherapistProviderFactory implements d_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  private final a_2 thirdProvider;

  public TherapistProviderFactory(a_2 firstProvider,
      a_2 secondProvider, a_2 thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public ChatViewModel get() {
    return newInstance((ChatInteractor) firstProvider.get(), (OrderInteractor) secondProvider.get(),
        (RealtimeChatClient) thirdProvider.get());
  }

  public static TherapistProviderFactory create(a_2 firstProvider,
      a_2 secondProvider, a_2 thirdProvider) {
    return new TherapistProviderFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static ChatViewModel newInstance(ChatInteractor chatInteractor,
      OrderInteractor orderInteractor, RealtimeChatClient realtimeChatClient) {
    return new ChatViewModel(chatInteractor, orderInteractor, realtimeChatClient);
  }
}
