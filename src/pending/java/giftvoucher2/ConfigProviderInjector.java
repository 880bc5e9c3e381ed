package giftvoucher2;

import com.mivobex.data.ConfigProvider;

import xs.a_2;

public abstract class ConfigProviderInjector implements a_2 {
    /**
     * Overwrites the null the field starts with; GiftVoucherFragment null-checks before use.
     */
    public static void injectConfigProvider(GiftVoucherFragment instance, ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }
}
