package app.livedata

import androidx.lifecycle.MutableLiveData

/**
 * The !! throws when no value is set yet. Returns the new value.
 */
inline fun <T : Any> MutableLiveData<T>.updateValue(updateFn: T.() -> T): T {
    return value!!.let(updateFn).also { value = it }
}

inline fun <T : Any> MutableLiveData<T>.postUpdate(updateFn: (T) -> T): T {
    return value!!.let(updateFn).also { postValue(it) }
}

/**
 * The call form some view models use: LiveDataUpdates.updateValue(state) { copy(...) }.
 */
object LiveDataUpdates {
    inline fun <T : Any> updateValue(state: MutableLiveData<T>, updater: T.() -> T): T = state.updateValue(updater)
}
