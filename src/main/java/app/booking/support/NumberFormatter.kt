/*
 * Formats an Int with the default locale's digit grouping; null gives an empty string.
 */
package app.booking.support

import java.text.NumberFormat
import java.util.Locale

object NumberFormatter {
    fun formatNumber(number: Int?): String {
        return number?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it) } ?: ""
    }
}
