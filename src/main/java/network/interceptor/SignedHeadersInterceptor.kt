package network.interceptor

import android.content.Context
import app.fragment.ext.getClassName
import app.log.AndroidUtils
import app.log.AppLogger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * This class signs and configures the extra headers that is needed to connect to the Platform API. It provides the
 * login device statistics as headers.
 */
class SignedHeadersInterceptor(context: Context, private val deviceAddress: String?, private val sessionToken: () -> String?) : Interceptor {
    private val appIdentifier: String = context.getString(app.attributes.SecondaryResourceIds.firstStringId)
    private val languagesHeader = AndroidUtils.getDeviceLanguageTag()
    private val appSecretKey: String = context.getString(app.attributes.SecondaryResourceIds.secondStringId)
    private val deviceProcessors: String = context.getString(app.attributes.SecondaryResourceIds.fourthStringId)
    private val deviceUniqueIdentifier = AndroidUtils.getAndroidId(context)

    /**
     * Intercept the request performed with [okhttp3.OkHttpClient] and add special headers
     * required by the platform api
     * @param chain The interceptor chain
     * @return A [Response] object that will be returned when this interceptor instance is plugged in a client object
     * @throws IOException if network request fails
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestTime = currentTimestamp()
        var newRequest = request.newBuilder()
            .header("Content-Type", "application/json")
            .header("X-Application-Identifier", appIdentifier)
            .header("X-Device-Processors", deviceProcessors)
            .header("X-Application-Capabilities", "3ds")
            .header("X-Request-Time", requestTime)
            .header("X-Device-Address", "$deviceUniqueIdentifier;; $deviceAddress")
            .header("X-Accept-Language", languagesHeader)
            .header("X-Request-Signature", sign(requestTime, request.url.toString()))
            .header("X-Device-Identifier", deviceUniqueIdentifier)
            .header("X-User-Identifier", sessionToken() ?: "")
            .header("X-Device-Type", "android")

        val signedRequest = newRequest.method(request.method, request.body).build()
        return chain.proceed(signedRequest)
    }

    /**
     * Create an md5 hash with the [currentTimestamp] and [url] values of the request
     * @return md5 hash
     */
    private fun sign(currentTimestamp: String, url: String): String {
        return md5Hex("$currentTimestamp:||:$appSecretKey:||:$url")
    }

    private fun currentTimestamp(): String {
        return (System.currentTimeMillis() / 1000L).toString()
    }

    /**
     * Convert the parameter to hexadecimal
     * @param input md5 bytes
     * @return hex value
     */
    private fun toHexString(input: ByteArray): StringBuilder {
        val displayString = StringBuilder()
        for (byte in input) {
            val unsignedByte = byte.toInt() and 0xFF
            val hex = unsignedByte.toString(16)
            displayString.append(hex)
        }
        return displayString
    }

    /**
     * Prepare to hash the parameter
     * @param input
     * @return md5 hash in bytes
     */
    private fun md5Bytes(input: String): ByteArray {
        val md5Digest = MessageDigest.getInstance("MD5")
        md5Digest.update(input.toByteArray())
        return md5Digest.digest()
    }

    /**
     * Create an md5 hash from the parameter value and return its hex string
     * @param input The string that you want to create hex string of
     * @return md5 hash as hex string
     */
    private fun md5Hex(input: String): String {
        return try {
            toHexString(md5Bytes(input)).toString()

        } catch (exception: NoSuchAlgorithmException) {
            AppLogger.logThrowable(this.getClassName(), "error while creating md5", exception, true)
            ""
        }
    }


}
