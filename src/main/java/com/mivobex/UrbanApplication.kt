/*
 * Sets up the application process. The dependency component is built lazily on first access, which
 * happens in onCreate when the application injects itself. RxJava errors that reach the global
 * handler are logged, and activity lifecycle callbacks are registered. WorkManager reads
 * workConfiguration, a lateinit, so reading it before it is assigned throws.
 */
package com.mivobex

import android.content.Context
import androidx.work.Configuration
import com.google.android.play.core.splitcompat.SplitCompatApplication
import app.di2.AppComponent
import app.di2.DaggerAppComponent
import app.fragment.ext.getClassName
import app.init.AdjustLifecycleCallbacks
import app.log.AppLogger

open class UrbanApplication : SplitCompatApplication(), Configuration.Provider {

    val component: AppComponent by lazy {
        buildComponentFor(this)
    }

    lateinit var workConfiguration: Configuration

    override val workManagerConfiguration get() = workConfiguration

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        androidx.multidex.MultiDex.install(this)
    }

    private fun buildComponentFor(application: UrbanApplication): AppComponent =
        application.createComponent()

    /**
     * This is open so that a subclass can supply a different component. The lazy component
     * property calls it once, on first access.
     */
    open fun createComponent(): AppComponent =
        DaggerAppComponent.factory().create(applicationContext)

    override fun onCreate() {
        super.onCreate()
        // This runs first because it is the first access to component, which builds the component
        // before the later steps.
        injectSelf()
        observeErrors()
        initHooks()
        registerActivityLifecycleCallbacks(
            AdjustLifecycleCallbacks()
        )
    }

    private fun injectSelf() {
        component.injectApplication(this)
    }

    private fun observeErrors() {
        // This replaces the process-wide RxJava error handler. Errors that RxJava cannot deliver
        // to a subscriber are logged instead of being thrown by the default handler.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { reportError(it) }
    }

    private fun UrbanApplication.reportError(e: Throwable) {
        AppLogger.logExceptionOnly(getClassName(), e)
    }

    private fun initHooks() {
    }
}
