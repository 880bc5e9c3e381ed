package app.fragment.ext

import androidx.lifecycle.ViewModelStoreOwner

fun getStoreOwner(provider: () -> Any): ViewModelStoreOwner {
    // Unchecked cast. It throws ClassCastException if the provider returns a non-owner.
    return provider() as ViewModelStoreOwner
}
