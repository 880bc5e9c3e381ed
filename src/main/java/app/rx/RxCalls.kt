package app.rx

import app.fragment.ext.subscribeMaybe as subscribeOnMain
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The view models' network calls: run on the io scheduler, results and errors delivered on the main thread
 * (app.fragment.ext.subscribeMaybe), the subscription ended with the scope it is tied to.
 */
fun <T : Any> Single<T>.subscribeBy(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribeOnMain(onSuccess, onError)

fun <T : Any> subscribeMaybe(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    single.subscribeOnMain(onSuccess, onError)

/**
 * Disposed when the scope ends (a view model's scope when the view model is cleared).
 */
fun Disposable.addTo(scope: CoroutineScope): Disposable {
    scope.coroutineContext[Job]?.invokeOnCompletion { dispose() }
    return this
}

fun Disposable.autoDispose(scope: CoroutineScope): Disposable = addTo(scope)

fun Disposable.subscribeIn(scope: CoroutineScope): Disposable = addTo(scope)

fun Disposable.disposeWith(scope: CoroutineScope): Disposable = addTo(scope)

fun Disposable.launchIn(scope: CoroutineScope): Disposable = addTo(scope)

fun Disposable.addToScope(scope: CoroutineScope): Disposable = addTo(scope)

fun <T : Any> Single<T>.subscribe(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribeOnMain(onNext, onError)

/**
 * For calls whose answer is not needed: only a failure reaches the caller.
 */
fun <T : Any> Single<T>.subscribeIgnoringResult(onError: (Throwable) -> Unit): Disposable =
    subscribeOnMain({}, onError)
