package app.init

import io.split.android.client.SplitClient
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.split.android.client.events.SplitEvent
import io.split.android.client.events.SplitEventTask
import java.util.concurrent.TimeUnit

class SplitInitializer (private val splitClient: SplitClient) {

    private fun whenReady(render: CompletableEmitter) {
        // When splitClient.isReady() is already true, render.onComplete() runs at once and no observers are
        // registered.
        if (splitClient.isReady()) {
            render.onComplete()
            return
        }

        val readyObserver = object : SplitEventTask() {
            override fun onPostExecution(client: SplitClient) {
                render.onComplete()
            }
        }
        val timeoutObserver = object : SplitEventTask() {
            override fun onPostExecution(client: SplitClient) {
                render.onError(Throwable("Split SDK timed out"))
            }
        }

        // Both observers are registered, and whichever fires decides whether render gets onComplete() or
        // onError() with the timeout error.
        splitClient.on(SplitEvent.SDK_READY, readyObserver)
        splitClient.on(SplitEvent.SDK_READY_TIMED_OUT, timeoutObserver)
    }

    fun readyWithTimeout() : Completable = Completable.create(::whenReady).timeout(5, TimeUnit.SECONDS)

    companion object
}
