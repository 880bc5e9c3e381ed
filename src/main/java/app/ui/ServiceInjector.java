/*
 * Static setter that writes the given AppPlugin into a PaymentFragment's networkClient field.
 */
package app.ui;

import app.startup.AppPlugin;

public abstract class ServiceInjector implements dagger.MembersInjector {

    public static void injectNetworkClient(PaymentFragment instance, AppPlugin networkClient) {
        instance.networkClient = networkClient;
    }
}
