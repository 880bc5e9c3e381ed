/*
 * Hosts login onboarding. On create it injects its dependencies, restarts the login flow when
 * restoring from saved state, shows the onboarding fragment and schedules a local notification. On
 * each resume it handles a stored deep link and fetches config again. finishWithAddresses ends the
 * activity by opening booking with the first fetched address.
 */
package com.mivobex.ui.features.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrinex.base.models.Address;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.notifications.LocalNotificationReceiver;
import com.mivobex.ui.base.activities.BaseActivity;

import java.util.List;

import analytics.AnalyticsTracker;
import booking5.BookingIntentBuilder;
import app.deeplink3.DeepLinkHandler;
import di.ActivityInjectorsKt;
import app.init.AppInitializer;
import navigation.Navigator;
import app.onboarding.OnboardingFragment;
import registry.ComponentRegistry;
import app.fragment.ext.SupportHelper;

public class LoginActivity extends BaseActivity {

    AppInitializer loginFlow;

    private void startLoginFlow() {
        loginFlow.start();
        // The result of next() is not used, and the call throws NoSuchElementException when the
        // registry holds no components.
        ComponentRegistry.getInstance().getComponents().iterator().next();
    }

    private void showUpdatePrompt() {
        SupportHelper.showUpdatePrompt(this);
    }

    public static void start(Activity source) {
        final Intent intent = new Intent(source, LoginActivity.class);
        // CLEAR_TOP removes activities above an existing LoginActivity in the task instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        source.startActivity(intent);
    }

    public static void finishWithAddresses(Activity source, List addresses) {
        AnalyticsTracker.getInstance().initUser(source);
        Address fetchedAddress = null;
        // An empty list leaves the location null but still counts as a returning user; only a null
        // list sets the first-time flag.
        if (addresses != null && !addresses.isEmpty()) {
            fetchedAddress = (Address) addresses.get(0);
            PreferencesManager.getInstance().setLastAddress(fetchedAddress);
        }
        Navigator.startIntent(source, new BookingIntentBuilder(source).withLocation(fetchedAddress).withFirstTimeUser(addresses == null));
        source.finish();
    }

    private void checkSession(Bundle savedInstanceState) {
        // Runs only when restoring from saved state while the flow is not yet initialized.
        if (savedInstanceState != null && !loginFlow.isInitialized()) {
            startLoginFlow();
        }
    }

    DeepLinkHandler deepLinkHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first because checkSession reads loginFlow, and onResume reads
        // deepLinkHandler.
        ActivityInjectorsKt.injectLogin(this);
        checkSession(savedInstanceState);
        super.onCreate(savedInstanceState);
        replaceFragment(OnboardingFragment.newInstance(), true);
        LocalNotificationReceiver.scheduleNotification(this);
    }

    @Override
    protected void onDestroy() {
        // The config subscriptions and the attribution listener held by singletons are released
        // before the activity goes away.
        ConfigProvider.getInstance().clearDisposables();
        AnalyticsTracker.getInstance().setAttributionListener(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        deepLinkHandler.handleStoredLink(this);
        // The config is fetched again on every resume, and showUpdatePrompt runs as its callback.
        ConfigProvider.getInstance().fetchConfig(this::showUpdatePrompt);
    }
}
