/*
 * Dagger factory for BookingViewModel. get() asks each of the three providers for an instance and
 * passes them to newPresenter, which calls the constructor, so every get() call builds a new view
 * model.
 */
package app.appointment.status;

import com.mivobex.data.preferences.PreferencesManager;

import api.ApiService;

import app.startup.AppPlugin;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ReadyPresenterFactory implements Factory<BookingViewModel> {

    private final Provider<AppPlugin> serviceProvider;

    private final Provider<ApiService> apiProvider;

    private final Provider<PreferencesManager> preferencesProvider;

    public ReadyPresenterFactory(Provider<AppPlugin> serviceProvider, Provider<ApiService> apiProvider, Provider<PreferencesManager> preferencesProvider) {
        this.serviceProvider = serviceProvider;
        this.apiProvider = apiProvider;
        this.preferencesProvider = preferencesProvider;
    }
    
    public static ReadyPresenterFactory create(Provider<AppPlugin> serviceProvider, Provider<ApiService> apiProvider, Provider<PreferencesManager> preferencesProvider) {
        return new ReadyPresenterFactory(serviceProvider, apiProvider, preferencesProvider);
    }
    
    /**
     * Lets callers build the view model from instances they already hold, without going through
     * providers.
     */
    public static BookingViewModel newPresenter(AppPlugin appPlugin, ApiService apiService, PreferencesManager preferencesManager) {
        return new BookingViewModel(appPlugin, apiService, preferencesManager);
    }

    @Override
    public BookingViewModel get() {
        // Providers are asked in constructor order: plugin, API service, preferences.
        return newPresenter(serviceProvider.get(), apiProvider.get(), preferencesProvider.get());
    }
}
