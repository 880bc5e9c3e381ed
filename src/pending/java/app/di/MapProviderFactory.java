package app.di;

import java.util.Map;

import factory.Factory;
import provider.Provider;

public final class MapProviderFactory implements Factory {
    private final Provider delegate;

    public MapProviderFactory(Provider provider) {
        this.delegate = provider;
    }

    public static MapProviderFactory create(Provider provider) {
        return new MapProviderFactory(provider);
    }

    public static MapWrapper provideMap(Map map) {
        return new MapWrapper(map);
    }

    @Override
    public MapWrapper get() {
        return provideMap((Map) this.delegate.get());
    }
}
