package app.fragment.ext

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * The call form of subscribeMaybe that view models use for a single network result.
 */
fun <T : Any> subscribeSingle(single: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    single.subscribeMaybe(onSuccess, onError)
