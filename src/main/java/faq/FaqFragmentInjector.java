/*
 * Writes the ConfigProvider directly into FaqFragment's package-private field, which is why both
 * classes share the faq package.
 */
package faq;

import com.mivobex.data.ConfigProvider;

import dagger.MembersInjector;

public abstract class FaqFragmentInjector implements MembersInjector {
    public static void injectConfigProvider(FaqFragment instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }
}
