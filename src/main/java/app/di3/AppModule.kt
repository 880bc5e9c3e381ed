/*
 * Supplies shared dependencies for the app. Most properties are getters that resolve a singleton
 * through its own accessor on every read, while the functions build an OkHttp client and
 * WorkManager parts from the context or factory they are given.
 */
package app.di3

import android.content.Context
import androidx.work.Configuration
import analytics.AnalyticsTracker
import api.ApiService
import app.auth.AuthScheme
import app.di.MapWorkerFactory
import app.http.HttpClientConfig
import app.http.HttpClientFactory
import okhttp3.OkHttpClient
import app.startup.AppPlugin
import app.resources3.StringResources
import com.google.gson.Gson
import androidx.work.WorkManager
import com.iterable.iterableapi.IterableApi
import com.mivobex.data.ConfigProvider
import com.mivobex.data.preferences.PreferencesManager

object AppModule {

    /**
     * Custom getters run on every access, so nothing is cached here; each read returns whatever
     * the underlying getInstance call returns at that moment.
     */
    val apiService: ApiService
        get() = AppPlugin.getInstance().getService()
    val configProvider: ConfigProvider
        get() = ConfigProvider.get()
    val iterableApi: IterableApi
        get() = IterableApi.getInstance()
    val networkClient: AppPlugin
        get() = AppPlugin.getInstance()
    val preferencesManager: PreferencesManager
        get() = PreferencesManager.getInstance()
    val trackingClient: AnalyticsTracker
        get() = AnalyticsTracker.getInstance()
    /**
     * Each read returns a new Gson instance.
     */
    val serializer: Gson
        get() = Gson()

    /**
     * The base URL and auth key are read from the string resources of the passed context, and the
     * client is taken from the factory's result after building with a default config.
     */
    fun createHttpClient(context: Context,): OkHttpClient =
            HttpClientFactory.build(
                    context.getString(StringResources.mainApiUrl),
                    AuthScheme(context.getString(StringResources.authKey), null),
                    HttpClientConfig.builder().build(),
                    context).client()

    fun provideWorkConfiguration(factory: MapWorkerFactory): Configuration =
            Configuration.Builder().setWorkerFactory(factory).build()

    fun provideWorkManager(context: Context): WorkManager =
            WorkManager.getInstance(context)

}
