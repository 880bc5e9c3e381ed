/*
 * Dagger members-injection helper that stores a ConfigProvider in the package-visible
 * configProvider field of a FaqTagsFragment.
 */
package faq2;

import com.mivobex.data.ConfigProvider;

import dagger.MembersInjector;

public abstract class FaqFragmentInjector implements MembersInjector<FaqTagsFragment> {
    public static void injectConfigProvider(FaqTagsFragment instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }
}
