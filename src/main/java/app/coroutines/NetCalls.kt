package app.coroutines

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A network call with its result and error handlers attached; the call runs on the io scheduler once collected,
 * its handlers on the main thread.
 */
fun <T : Any> Single<T>.netTransform(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Single<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { onSuccess(it) }
        .doOnError { onError(it) }

/**
 * Starts the call; it is disposed when the scope ends (a view model's scope when the view model is cleared).
 */
fun <T : Any> Single<T>.collectIn(scope: CoroutineScope) {
    val disposable = subscribe({ }, { })
    scope.coroutineContext[Job]?.invokeOnCompletion { disposable.dispose() }
}

/**
 * An observed source with its handlers attached: each value and the error are handed on on the main thread.
 */
fun <T : Any> Observable<T>.subscribeResult(onResult: (T) -> Unit, onError: (Throwable) -> Unit): Observable<T> =
    subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { onResult(it) }
        .doOnError { onError(it) }

/**
 * Starts observing; it is disposed when the scope ends.
 */
fun <T : Any> Observable<T>.collectIn(scope: CoroutineScope) {
    val disposable = subscribe({ }, { })
    scope.coroutineContext[Job]?.invokeOnCompletion { disposable.dispose() }
}
