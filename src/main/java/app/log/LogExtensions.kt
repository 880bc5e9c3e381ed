package app.log

/**
 * The top-level form of AppLogger.logException that Kotlin callers import.
 */
fun logException(tag: String, message: String, throwable: Throwable) {
    AppLogger.logException(tag, message, throwable)
}
