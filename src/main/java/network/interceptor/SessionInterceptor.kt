package network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/*
 * This interceptor appends sessionIdentifier parameter to each url including the one where the accessToken will be
 * created. The sessionId will be empty when there is no active session
 */
class SessionInterceptor(private val sessionToken : () -> String?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val httpUrl = request.url.newBuilder().setQueryParameter("sessionIdentifier", sessionToken() ?: "").build()
        val newRequest = request.newBuilder().url(httpUrl).build()
        return chain.proceed(newRequest)
    }
}
