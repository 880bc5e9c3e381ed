package app.http

import android.content.Context
import app.auth.AuthScheme
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Builds an OkHttpClient for one base URL: every request to that host carries the scheme's key
 * (and secret, when given) as headers, with the config's timeouts.
 */
class HttpClientFactory private constructor(private val client: OkHttpClient) {

    fun client(): OkHttpClient = client

    companion object {
        @JvmStatic
        fun build(baseUrl: String, auth: AuthScheme, config: HttpClientConfig, context: Context): HttpClientFactory {
            val host = baseUrl.toHttpUrlOrNull()?.host
            val client = OkHttpClient.Builder()
                .connectTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(config.timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val request = chain.request()
                    if (request.url.host != host) return@addInterceptor chain.proceed(request)
                    val signed = request.newBuilder().header("X-Api-Key", auth.key)
                    auth.secret?.let { signed.header("X-Api-Secret", it) }
                    chain.proceed(signed.build())
                }
                .build()
            return HttpClientFactory(client)
        }
    }
}
