package app.appointment2;

import com.mivobex.data.network.interactors.InboxMessagesRepository;

import xv.a_2;

import zs.d_2;

/**
 * Each get() creates a new MarketingMessagesViewModel and takes a fresh repository from the
 * provider.
 */
public final class DataInteractorFactory implements d_2<MarketingMessagesViewModel> {
  private final a_2<InboxMessagesRepository> provider;

  public DataInteractorFactory(a_2<InboxMessagesRepository> provider) {
    this.provider = provider;
  }

  @Override
  public MarketingMessagesViewModel get() {
    return newInstance(provider.get());
  }

  public static DataInteractorFactory create(a_2<InboxMessagesRepository> provider) {
    return new DataInteractorFactory(provider);
  }

  public static MarketingMessagesViewModel newInstance(InboxMessagesRepository repository) {
    return new MarketingMessagesViewModel(repository);
  }
}
