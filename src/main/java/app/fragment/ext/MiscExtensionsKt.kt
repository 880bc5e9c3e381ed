/*
 * Gathers small helpers: currency formatting through NumberFormatUtils, class-name lookup,
 * LiveData observation through LambdaObserver, legacy-mode HTML parsing and a milliseconds-to-days
 * conversion.
 */
@file:JvmName("MiscExtensionsKt")

package app.fragment.ext

import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.log.NumberFormatUtils
import java.util.concurrent.TimeUnit

fun formatCurrency(price: Double, currencyId: String): String =
    NumberFormatUtils.formatCurrency(currencyId, price, true)

fun Any.getClassName(): String = this::class.java.name

fun <T> LifecycleOwner.observeLiveData(liveData: LiveData<T>, body: (T) -> Unit) {
    liveData.observe(this@observeLiveData, LambdaObserver(body))
}

/**
 * The extension form compiles to the same JVM signature, so this renamed form avoids the clash.
 */
@JvmName("observeLiveDataOf")
fun <T> observeLiveData(lifecycleOwner: LifecycleOwner, liveData: LiveData<T>, action: (T) -> Unit) =
    lifecycleOwner.observeLiveData(liveData, action)

fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/**
 * convert truncates toward zero, so 172,799,999 ms gives 1 day.
 */
fun Long.millisToDays(): Int = TimeUnit.DAYS.convert(this, TimeUnit.MILLISECONDS).toInt()
