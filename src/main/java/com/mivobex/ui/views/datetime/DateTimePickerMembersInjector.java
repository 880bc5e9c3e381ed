/*
 * Static setter through which dependency injection stores the analytics tracker into a picker's
 * package-private field.
 */
package com.mivobex.ui.views.datetime;

import analytics.AnalyticsTracker;
import dagger.MembersInjector;

public abstract class DateTimePickerMembersInjector implements MembersInjector {
    public static void injectTracker(DateTimePickerView instance, AnalyticsTracker tracker) {
        instance.tracker = tracker;
    }
}
