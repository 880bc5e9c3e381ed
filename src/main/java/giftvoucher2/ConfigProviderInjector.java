/*
 * Static helper for Dagger member injection that writes the given ConfigProvider into a
 * GiftVoucherFragment's configProvider field.
 */
package giftvoucher2;

import com.mivobex.data.ConfigProvider;

import dagger.MembersInjector;

public abstract class ConfigProviderInjector implements MembersInjector {
    public static void injectConfigProvider(GiftVoucherFragment instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }
}
