package app.init

import au.n_2
import dt.b_2
import dt.c_2
import eu.f_2
import eu.g_2
import java.util.concurrent.TimeUnit

class SplitInitializer (private val splitClient: n_2) {

    private fun whenReady(render: c_2) {
        // When splitClient.a() is already true, render.c() runs at once and no observers are
        // registered.
        if (splitClient.a()) {
            render.c()
            return
        }

        val readyObserver = object : g_2() {
            override fun a(client: n_2) {
                render.c()
            }
        }
        val timeoutObserver = object : g_2() {
            override fun a(client: n_2) {
                render.b(Throwable("Split SDK timed out"))
            }
        }

        // Both observers are registered, and whichever fires decides whether render gets c() or
        // b() with the timeout error.
        splitClient.b(f_2.SDK_READY, readyObserver)
        splitClient.b(f_2.SDK_READY_TIMED_OUT, timeoutObserver)
    }

    fun readyWithTimeout() : b_2 = b_2.c(::whenReady).i(5, TimeUnit.SECONDS)

    companion object
}
