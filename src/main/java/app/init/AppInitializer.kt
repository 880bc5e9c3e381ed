/*
 * Runs the app's start-up steps once the split client is ready, has failed or has timed out. start
 * observes the split readiness Completable on the main thread, and both the success path and the
 * error path end in completeInitialization. That method sets up preferences, the work plugin,
 * analytics and the config provider, in that order. Whatever happens, it then queues a language
 * fetch job, publishes InitializationFinished and disposes the shared disposable container.
 * isInitialized reports whether all four singletons came up.
 */
package app.init

import analytics.AnalyticsTracker
import android.content.Context
import app.fragment.ext.getClassName
import app.log.AppLogger
import app.startup.AppPlugin
import com.mivobex.data.ConfigProvider
import com.mivobex.data.network.workers.FetchLanguagesWorker
import com.mivobex.data.preferences.PreferencesManager
import events.AppEvent
import events.EventBus
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class AppInitializer (
    private val context: Context,
    private val workManager: WorkManager,
    private val splitInitializer: SplitInitializer,
    private val compositeDisposable: CompositeDisposable) {

    // Finishes initialization once the split client is ready, has timed out or has failed
    fun start(){
        splitInitializer.readyWithTimeout()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ completeInitialization() }, ::completeInitialization)
            .also { compositeDisposable.add(it) }
    }

    /**
     * Reads a readiness flag from each of the four singletons that initializeAll sets up.
     */
    fun isInitialized () =
                PreferencesManager.getInstance().isInitialized
                && AppPlugin.getInstance().isReady
                && AnalyticsTracker.getInstance().isReady
                && ConfigProvider.getInstance().isDefaultCountrySet

    /**
     * e is null when split became ready, and holds the timeout or split error otherwise;
     * initialization runs in both cases.
     */
    private fun completeInitialization(e: Throwable? = null){
        try {
            if (e != null){
                AppLogger.logExceptionOnly(this.getClassName(), e)
            }
            initializeAll()
        }catch (ex: Exception){
            ex.printStackTrace()
        }finally {
            // The finally block runs even when an init step throws, so the language fetch and the
            // finished event are never skipped.
            workManager.enqueue(
                OneTimeWorkRequest.Builder(FetchLanguagesWorker::class.java)
                    .build()
            )
            EventBus.publish(AppEvent.InitializationFinished)
            // A disposed CompositeDisposable disposes anything added to it later at once, so a
            // second start call would have its subscription cancelled immediately.
            compositeDisposable.dispose()
        }
    }

    /**
     * An exception in one step skips the steps after it, and the caller only prints it.
     */
    private fun initializeAll() {
        initPreferences()
        initWorkConfig()
        initNotificationBridge()
        initConfigProvider()
    }

    private fun initConfigProvider() {
        ConfigProvider.getInstance().loadDefaultCountry(context.resources)
    }

    private fun initWorkConfig() {
        AppPlugin.getInstance().init(context)
    }

    private fun initPreferences(){
        PreferencesManager
            .getInstance()
            .init(context)
    }

    private fun initNotificationBridge() {
        AnalyticsTracker
            .getInstance()
            .init(context)
    }
}
