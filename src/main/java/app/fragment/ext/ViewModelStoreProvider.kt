package app.fragment.ext

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun viewModelStore(owner: Lazy<ViewModelStoreOwner>): ViewModelStore {
    // Reading value runs the lazy initializer on the first call.
    return owner.value.viewModelStore
}
