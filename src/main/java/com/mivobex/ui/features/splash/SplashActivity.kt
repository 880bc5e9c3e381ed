/*
 * Starts app initialization and waits on the event bus for InitializationFinished before it
 * decides where to go. injectSplash must run before anything else because it supplies the lateinit
 * fields. If the Play Services check fails, onCreate returns before subscribing, so this screen
 * never navigates on its own. When initialization finishes, the deep link is handled and the push
 * URL is stored first. The user then goes to the main screen if a session token and a logged-in
 * user both exist, or to login otherwise, and the splash finishes either way.
 */
package com.mivobex.ui.features.splash

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsTracker
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.ui.features.login.LoginActivity
import events.AppEvent
import events.EventBus
import app.deeplink3.DeepLinkHandler
import di.injectSplash
import app.fragment.ext.getClassName
import booking5.BookingIntentBuilder
import navigation.Navigator
import app.init.AppInitializer
import app.log.AndroidUtils
import app.log.AppLogger

internal class SplashActivity : FragmentActivity() {

    lateinit var deepLinksManager: DeepLinkHandler

    lateinit var compositeDisposable: io.reactivex.disposables.CompositeDisposable

    lateinit var startupOperationsManager: AppInitializer

    /**
     * check the session and navigate appropriately
     */
    private fun checkSessionAndNavigate() {
        // Deep links are handled before the session check, whether or not the user is logged in.
        deepLinksManager.handleIntent(intent)

        storePushUrl()
        // A session token with no stored user falls through to the login screen, as if there were
        // no session.
        if (PreferencesManager.getInstance().sessionToken != null) {
            val user = PreferencesManager.getInstance().loggedInUser
            if (user != null) {
                AnalyticsTracker.getInstance().identifyUser(user.id)
                openMainScreen()
                return
            }
        }
        LoginActivity.start(this)
        finish()
    }

    private fun observeActions(action: AppEvent) {
        if (action == AppEvent.InitializationFinished) {
            checkSessionAndNavigate()
            // Runs only for InitializationFinished, after navigation has been started.
            EventBus.reset()
        }
    }

    private fun storePushUrl() {
        val gcmUrl = intent.getStringExtra("argument_push_url")
        // A missing or empty push URL extra leaves the stored deep link unchanged.
        if (gcmUrl != null && gcmUrl.isNotEmpty()) {
            PreferencesManager.getInstance().setDeepLinking(gcmUrl)
            AppLogger.logDebug(getClassName(), "stored gcm url = $gcmUrl")
        }
    }

    private fun openMainScreen() {
        Navigator.startIntent(
                this,
                BookingIntentBuilder(this)
                        .withLocation(PreferencesManager.getInstance().lastAddress)
                        .fromSplashScreen()
        )

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.injectSplash()

        // Initialization starts before the Play Services check, so it runs even when that check
        // makes onCreate return early.
        startupOperationsManager.start()

        if (!AndroidUtils.checkPlayServices(this)) {
            return
        }

        // subscribe to the event bus and keep the subscription until destroyed
        compositeDisposable.add(
                EventBus.observeEvents()
                        .subscribe { observeActions(it) }
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the event bus subscription so no navigation runs after destruction.
        compositeDisposable.dispose()
    }

    companion object
}
