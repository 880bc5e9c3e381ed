/*
 * Dagger factory for MarketingMessagesViewModel. Each get() asks the provider for a repository and
 * builds a new view model from it, and the static newInstance lets callers build one directly from
 * a repository they already hold.
 */
package app.appointment2;

import com.mivobex.data.network.interactors.InboxMessagesRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DataInteractorFactory implements Factory<MarketingMessagesViewModel> {
  private final Provider<InboxMessagesRepository> provider;

  public DataInteractorFactory(Provider<InboxMessagesRepository> provider) {
    this.provider = provider;
  }

  @Override
  public MarketingMessagesViewModel get() {
    return newInstance(provider.get());
  }

  public static DataInteractorFactory create(Provider<InboxMessagesRepository> provider) {
    return new DataInteractorFactory(provider);
  }

  public static MarketingMessagesViewModel newInstance(InboxMessagesRepository repository) {
    return new MarketingMessagesViewModel(repository);
  }
}
