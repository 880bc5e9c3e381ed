/*
 * Static setters that each write one dependency into the matching package-private field of the
 * given chat conversations fragment. This is why those fragment fields are not private. The
 * fragment reads configProvider, preferencesManager and analytics only after its onAttach has run
 * injection.
 */
package app.chat;

import analytics.AnalyticsTracker;

import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import split.FeatureToggle;

import dagger.MembersInjector;

/**
 * Abstract and with no instance methods of its own, so it is used only through its static methods.
 */
public abstract class ChatConversationsFragmentInjector implements MembersInjector {
    public static void injectConfigProvider(ChatConversationsFragment instance,
                                            ConfigProvider configProvider) {
        instance.configProvider = configProvider;
    }

    public static void injectRouter(ChatConversationsFragment instance, FeatureToggle router) {
        instance.router = router;
    }

    public static void injectPreferencesManager(ChatConversationsFragment instance,
                                                PreferencesManager preferencesManager) {
        instance.preferencesManager = preferencesManager;
    }

    public static void injectAnalytics(ChatConversationsFragment instance,
                                       AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }
}
