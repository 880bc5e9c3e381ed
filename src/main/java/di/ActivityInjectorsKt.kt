/*
 * Injects dependencies into three activities: each call builds a fresh activity injector from the
 * application's component and passes the activity to its matching inject method.
 */
@file:JvmName("ActivityInjectorsKt")

package di

import android.app.Activity
import app.di2.ActivityInjector
import com.mivobex.UrbanApplication
import com.mivobex.ui.features.booking.BookingActivity
import com.mivobex.ui.features.login.LoginActivity
import com.mivobex.ui.features.splash.SplashActivity

/**
 * Throws ClassCastException if the application object is not an UrbanApplication.
 */
private fun Activity.resolveComponent(): ActivityInjector {
    return (applicationContext as UrbanApplication).component
        .activityInjectorFactory
        .create()
}

fun BookingActivity.injectBooking() {
    resolveComponent().injectBooking(this)

}

fun LoginActivity.injectLogin() {
    this.resolveComponent().injectLogin(this)
}

internal fun SplashActivity.injectSplash() {
    this.resolveComponent().injectSplash(this)
}
