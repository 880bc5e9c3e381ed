/*
 * Declares injection for three activity types, one method each; an injector comes from
 * AppComponent.getActivityInjectorFactory() and its argument-free create().
 */
package app.di2;

import com.mivobex.ui.features.booking.BookingActivity;
import com.mivobex.ui.features.login.LoginActivity;
import com.mivobex.ui.features.splash.SplashActivity;

public interface ActivityInjector {

    void injectSplash(SplashActivity instance);

    void injectBooking(BookingActivity instance);

    void injectLogin(LoginActivity instance);

    interface ActivityInjectorFactory {
        ActivityInjector create();
    }
}
