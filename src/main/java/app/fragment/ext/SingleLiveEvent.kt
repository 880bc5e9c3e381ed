package app.fragment.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each value set is delivered once. The first observer to see it clears the flag, so other
 * observers and later re-subscriptions skip it.
 */
class SingleLiveEvent<T : Any>(value: T? = null) : MutableLiveData<T>(value) {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The start value may be null (LiveData hands it to a new observer): the lambda takes T? for it.
        super.observe(owner, LambdaObserver<T?> { if (pending.compareAndSet(true, false)) observer.onChanged(it as T) })
    }

    override fun setValue(t: T?) {
        // The flag must be set before super.setValue, which dispatches to active observers at
        // once.
        pending.set(true)
        super.setValue(t)
    }
}
