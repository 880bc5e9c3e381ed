/*
 * Dagger factory that, on every get(), reads a Map from its delegate provider and wraps it in a
 * new ViewModelFactory. provideMap does the same wrapping for callers that already hold the map.
 */
package app.di;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MapProviderFactory implements Factory {
    private final Provider delegate;

    public MapProviderFactory(Provider provider) {
        this.delegate = provider;
    }

    public static MapProviderFactory create(Provider provider) {
        return new MapProviderFactory(provider);
    }

    public static ViewModelFactory provideMap(Map map) {
        return new ViewModelFactory(map);
    }

    @Override
    public ViewModelFactory get() {
        return provideMap((Map) this.delegate.get());
    }
}
