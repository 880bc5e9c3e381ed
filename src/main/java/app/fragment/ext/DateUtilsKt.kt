/*
 * Compares two dates by calendar day in the default time zone, and parses a string to a Date with
 * a pattern in the default locale.
 */
package app.fragment.ext

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.isSameDay(date: Date): Boolean {
    val calendar1 = Calendar.getInstance()
    val calendar2 = Calendar.getInstance()

    calendar1.time = this
    calendar2.time = date

    // Both day of year and year must match: 1 Jan 2023 and 1 Jan 2024 share day 1 but differ by
    // year.
    return ((calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)) && (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)))
}

@Throws(ParseException::class)
fun String.parseDate(pattern: String): Date? {
    val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return dateFormat.parse(this)
}
