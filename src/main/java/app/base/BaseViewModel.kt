package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.fragment.ext.getClassName
import app.livedata.updateValue
import app.startup.ResponseParser
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.fragment.ext.subscribeMaybe as subscribeSingleMaybe

/**
 * Base of the app's view models (callers also import it as base.BaseViewModel, app.viewmodel.BaseViewModel,
 * viewmodel.BaseViewModel, zj.BaseViewModel, app.login.BaseViewModel): keeps the subscriptions it is handed and
 * disposes them when the view model is cleared, and reduces a state LiveData in place.
 */
abstract class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * The new state is the reducer's result on the current one (which must be set).
     */
    protected fun <T : Any> updateState(state: MutableLiveData<T>, reducer: (T) -> T) {
        state.updateValue(reducer)
    }

    /**
     * The call form of app.livedata.updateValue: the new value is the update applied to the current one.
     */
    protected fun <T : Any> updateValue(state: MutableLiveData<T>, update: T.() -> T): T = state.updateValue(update)

    protected fun <T : Any> subscribeMaybe(
        single: Single<T>,
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable = single.subscribeSingleMaybe(onSuccess, onError)

    protected fun Throwable.errorCodeOf(): String = ResponseParser.parseErrorCode(this)

    protected fun Throwable.errorMessage(): String = ResponseParser.parseErrorCode(this)

    protected fun logTag(): String = getClassName()

    protected val logTag: String get() = getClassName()

    protected fun tag(): String = getClassName()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
