package app.livedata

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.MutableLiveData

/**
 * The !! throws when no value is set yet. Returns the new value.
 */
inline fun <T : Any> MutableLiveData<T>.updateValue(updateFn: T.() -> T): T {
    return value!!.let(updateFn).also { value = it }
}

/**
 * The update runs on the main thread, so each one starts from the value that the one before set.
 */
inline fun <T : Any> MutableLiveData<T>.postUpdate(crossinline updateFn: (T) -> T) {
    ArchTaskExecutor.getInstance().postToMainThread { value = value!!.let(updateFn) }
}

/**
 * The call form some view models use: LiveDataUpdates.updateValue(state) { copy(...) }.
 */
object LiveDataUpdates {
    inline fun <T : Any> updateValue(state: MutableLiveData<T>, updater: T.() -> T): T = state.updateValue(updater)
}
