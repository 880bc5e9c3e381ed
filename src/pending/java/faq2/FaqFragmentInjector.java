package faq2;

import com.mivobex.data.ConfigProvider;

import xs.a_2;

public abstract class FaqFragmentInjector implements a_2<FaqTagsFragment> {
    public static void injectConfigProvider(FaqTagsFragment instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }
}
