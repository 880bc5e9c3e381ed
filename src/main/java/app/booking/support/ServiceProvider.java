/*
 * Dagger factory that builds a new ImageUrlBuilder from the AppPlugin given by the injected
 * provider each time get is called.
 */
package app.booking.support;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.startup.AppPlugin;

public final class ServiceProvider implements Factory {
    private final Provider provider;

    public ServiceProvider(Provider provider) {
        this.provider = provider;
    }

    public static ServiceProvider create(Provider provider) {
        return new ServiceProvider(provider);
    }

    public static ImageUrlBuilder createInstance(AppPlugin application) {
        return new ImageUrlBuilder(application);
    }

    @Override
    public ImageUrlBuilder get() {
        // The raw provider's value is cast to AppPlugin, and any other type throws
        // ClassCastException.
        return createInstance((AppPlugin) provider.get());
    }
}
