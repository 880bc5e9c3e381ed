package app.crash

import android.os.Handler
import android.os.Looper

import com.facebook.FacebookSdk

import java.util.Collections
import java.util.WeakHashMap

import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData

/**
 * Remembers objects whose code has thrown and reports the throwable.
 * In debug mode the throwable is also rethrown on the main looper.
 */
object CrashGuard {
    private var enabled = false

    /**
     * Weak keys, so remembering an object never keeps it from being collected.
     */
    private val reportedObjects = Collections.newSetFromMap(WeakHashMap<Any?, Boolean>())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    @JvmStatic
    fun isDebug() = false

    @JvmStatic
    fun isReported(source: Any) = reportedObjects.contains(source)

    @JvmStatic
    fun report(throwable: Throwable?, source: Any) {
        // Before enable() is called, nothing is recorded, analyzed, saved or posted.
        if (!enabled) return
        // Recorded first, so isReported(source) holds even if analysis or saving throws.
        reportedObjects.add(source)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }

        postOnMainThread(throwable)
    }

    /**
     * In debug mode, posts a runnable that throws [throwable] wrapped in a [RuntimeException]
     */
    @JvmStatic
    fun postOnMainThread(throwable: Throwable?) {
        if (!isDebug()) return
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(object : Runnable {
            override fun run() {
                // The runnable passes itself to report, so once it is recorded it returns early on
                // any later run.
                if (isReported(this)) {
                    return
                }

                try {
                    if (isReported(this)) {
                        return
                    }

                    try {
                        throw RuntimeException(throwable)
                    } catch (ex: Throwable) {
                        report(ex, this)
                    }
                } catch (e: Throwable) {
                    report(e, this)
                }
            }
        })
    }
}
