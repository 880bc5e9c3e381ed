package faq;

import com.mivobex.data.ConfigProvider;

import xs.a_2;

public abstract class FaqFragmentInjector implements a_2 {
    /**
     * Writes the field directly, so configProvider must stay visible within the package.
     */
    public static void injectConfigProvider(FaqFragment instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }
}
