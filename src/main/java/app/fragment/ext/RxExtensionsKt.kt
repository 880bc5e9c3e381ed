/*
 * Subscribes Completable, Maybe and Single sources on the io scheduler and delivers their results
 * to caller callbacks on the Android main thread. Each success path runs its callback inside
 * try/catch, so a throw from that callback reaches the caller's onError as well. Errors from the
 * source go straight to onError through a small forwarding function. The returned Disposable is
 * the caller's to dispose when results are no longer wanted.
 */
package app.fragment.ext

fun io.reactivex.Completable.subscribeCompletable(
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit
): io.reactivex.disposables.Disposable {
    // subscribeOn sets where the upstream work runs; observeOn moves every callback to the main
    // thread, so callbacks may touch views.
    return subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe({ runAction(onComplete, onError) }, { notifyError(onError, it) })
}

private fun runAction(
    onComplete: () -> Unit,
    onError: (Throwable) -> Unit
) {
    try {
        onComplete()
    } catch (e: Throwable) {
        // If onError itself throws here, that throw leaves this function uncaught.
        onError(e)
    }
}

private fun notifyError(
    onError: (Throwable) -> Unit,
    e: Throwable
) {
    onError(e)
}

fun <T> io.reactivex.Maybe<T>.subscribeSingle(
    onSuccess: (T?) -> Unit,
    onError: (Throwable) -> Unit
): io.reactivex.disposables.Disposable {
    // Three branches: a value, an error, or completion without a value, which reaches onSuccess as
    // null.
    return subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            { invokeSingleSafely(onSuccess, onError, it) },
            { dispatchError(onError, it) },
            { invokeSuccessNoValue(onSuccess) }
        )
}

// Call the consumer and catch any throwable, passing it to the onError callback.
private inline fun <T> invokeSingleSafely(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
    value: T
) {
    try {
        onSuccess(value)
    } catch (e: Throwable) {
        onError(e)
    }
}

private fun dispatchError(onError: (Throwable) -> Unit, error: Throwable) {
    onError(error)
}

// Call the success callback with null in onComplete() when there is no value.
private inline fun <T> invokeSuccessNoValue(
    onSuccess: (T?) -> Unit
) {
    onSuccess(null)
}

/**
 * A Single ends with a value or an error only, so no completion branch is needed.
 */
fun <T> io.reactivex.Single<T>.subscribeMaybe(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit
): io.reactivex.disposables.Disposable {
    return subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            { invokeMaybeSafely(onSuccess, onError, it) },
            { reportError(onError, it) }
        )
}

// Call the consumer and catch any throwable, passing it to the onError callback.
private inline fun <T> invokeMaybeSafely(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit,
    value: T
) {
    try {
        onSuccess(value)
    } catch (e: Throwable) {
        onError(e)
    }
}

private fun reportError(onError: (Throwable) -> Unit, throwable: Throwable) {
    onError(throwable)
}
