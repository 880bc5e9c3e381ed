/*
 * Static setters assign BookingActivity's package-private dependency fields, one setter per field.
 * They must run before the activity reads those fields; onCreate reads sessionManager while
 * restoring state, and preferences alone has a fallback in initPreferences. The class implements
 * Dagger's MembersInjector as a raw type.
 */
package com.mivobex.ui.features.booking;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import analytics.AnalyticsTracker;

import app.init.AppInitializer;

import dagger.MembersInjector;

public abstract class BookingActivityInjector implements MembersInjector {

    public static void injectConfigProvider(final BookingActivity bookingActivity, final ConfigProvider configProvider) {
        bookingActivity.configProvider = configProvider;
    }

    public static void injectPreferences(final BookingActivity bookingActivity, final PreferencesManager preferencesManager) {
        bookingActivity.preferences = preferencesManager;
    }

    public static void injectSessionManager(final BookingActivity bookingActivity, final AppInitializer sessionManager) {
        bookingActivity.sessionManager = sessionManager;
    }

    public static void injectAnalytics(final BookingActivity bookingActivity, final AnalyticsTracker analytics) {
        bookingActivity.analytics = analytics;
    }
}
