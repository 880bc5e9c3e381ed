package app.log;

import android.util.Log;

/**
 * Base abstract logger class for logging errors and debug information only when logging is enabled
 * and sending exceptions and errors to crashlytics
 */
public abstract class AppLogger {

    /**
     * Logs a info/debug message, will only be printed when logging is enabled
     *
     * @param tag Tag used to identify the origin of the log
     * @param msg Message to print
     */
    public static void logDebug(String tag, String msg) {
        if (shouldLog(msg)) {
            Log.d(tag, msg);
        }
    }

    /**
     * Logs an error message, will only be printed when logging is enabled
     *
     * @param tag Tag used to identify the origin of the log
     * @param msg Message to print
     */
    public static void logError(String tag, String msg) {
        if (shouldLog(msg)) {
            Log.e(tag, msg);
        }
    }

    /**
     * Logs an exception message, will only be printed when logging is enabled
     *
     * @param tag       Tag used to identify the origin of the log
     * @param message   Message to print
     * @param throwable The exception stacktrace
     */
    public static void logException(String tag, String message, Throwable throwable) {
        logThrowable(tag, message, throwable, true);
    }


    /**
     * @param reportCrash True means the app will report the throwable to crashlytics
     * @see AppLogger#logException(String, String, Throwable)
     */
    public static void logThrowable(String tag, String message, Throwable throwable, boolean reportCrash) {
        // A null throwable is ignored entirely, including the crash report.
        if (throwable != null) {
            if (isLoggingEnabled()) {
                // Joins the two messages with " : ", e.g. "Upload failed : timeout". With a null
                // message, only the throwable's message is printed. A null throwable message
                // becomes "".
                message = (message != null ? message + " : " : "") + (throwable.getMessage() != null ? throwable.getMessage() : "");
                Log.e(tag, message, throwable);
            }
            // Runs regardless of the logging flag, so logException and logExceptionOnly still
            // report to Crashlytics when nothing is printed.
            if (reportCrash) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
    }

    /**
     * Logs the stack trace of any throwable, only printed when logging is enabled
     *
     * @param tag       Tag used to identify the origin of the log
     * @param throwable The exception stacktrace
     */
    public static void logExceptionOnly(String tag, Throwable throwable) {
        logThrowable(tag, null, throwable, true);
    }

    /**
     * Returns whether logging is enabled; it is disabled in this build
     *
     * @return True if so, false otherwise
     */
    private static boolean isLoggingEnabled() {
        // Because this returns false, every Log call in this class is skipped. Crash reporting in
        // logThrowable does not depend on this flag.
        return false;
    }

    /**
     * Returns true if the logging is enabled globally and a message is provided. This condition is checked
     * before any log
     *
     * @param message Message that could be printed
     * @return True if so, false otherwise
     */
    private static boolean shouldLog(String message) {
        // Null messages are never printed, even when logging is enabled.
        return isLoggingEnabled() && message != null;
    }

    /**
     * Logs a warning-level message.
     *
     * @param tag tag name
     * @param msg message
     */
    public static void logWarning(String tag, String msg) {
        if (shouldLog(msg)) {
            Log.w(tag, msg);
        }
    }
}
