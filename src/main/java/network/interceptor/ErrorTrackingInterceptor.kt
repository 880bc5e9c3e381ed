package network.interceptor

import android.util.Pair
import app.fragment.ext.getClassName
import app.log.AppLogger
import app.resources3.StringResources
import analytics.AnalyticsTracker
import session.SessionEvent
import session.SessionEvents
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class ErrorTrackingInterceptor(
    private val trackingClient: AnalyticsTracker
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (!response.isSuccessful) {
            trackFailedResponse(response, request)
            handleStatusCode(response.code)
        }
        return response
    }

    /**
     * Handle custom actions for specific http status codes
     */
    private fun handleStatusCode(code: Int) {
        when (code) {
            401 -> SessionEvents.getInstance().post(SessionEvent.Invalidated.INSTANCE)
            else -> return
        }
    }

    /**
     * This method extracts a response body when the response is not successful. It retrieves the body code, and
     * fcTransaction code values and tracks them in the tracking client
     * @param response The failed response
     * @param request
     */
    private fun trackFailedResponse(response: Response, request: Request) {
        var bodyCode: Any? = null
        var fcTransaction: Any? = null
        response.body?.let {
            val responseSnapshot = it.source().also { snapshot -> snapshot.request(Long.MAX_VALUE) }
            val buffer = responseSnapshot.buffer
            // Read from a copy so the original body stays readable
            val bufferCopy = buffer.clone()
            val json = bufferCopy.readString(Charset.forName("UTF-8"))
            try {
                val callResult = JSONObject(json)
                if (callResult.has("code")) {
                    bodyCode = callResult.get("code")
                }
                if (callResult.has("fcTransaction")) {
                    fcTransaction = callResult.get("fcTransaction")
                }
            } catch (ex: JSONException) {
                AppLogger.logExceptionOnly(this.getClassName(), ex)
            }
            buffer.close()
            bufferCopy.close()
        }
        trackingClient.trackEvent(
            StringResources.API_ERROR_EVENT,
            Pair("url", request.url),
            Pair("httpStatus", response.code),
            Pair("code", bodyCode),
            Pair("fcTransaction", fcTransaction)
        )
    }

}
