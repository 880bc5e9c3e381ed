package app.fragment.ext

import androidx.lifecycle.MutableLiveData

/**
 * A view model's state: a MutableLiveData that starts with a value, so readers and
 * updateValue always find one.
 */
class StateLiveData<T : Any>(value: T) : MutableLiveData<T>(value)
