/*
 * Static member-injection helper that stores the supplied PreferencesManager in a
 * MembershipPaymentFragment's preferencesManager field.
 */
package app.membership.payment;

import com.mivobex.data.preferences.PreferencesManager;

import dagger.MembersInjector;

public abstract class PaymentViewInjector implements MembersInjector {
    public static void inject(MembershipPaymentFragment instance, PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }
}
