/*
 * Picks the CreationExtras for building a ViewModel: the producer's result if it gives one, else
 * the owner's default extras, else an empty set.
 */
package app.fragment.ext

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

fun getCreationExtras(
    extrasProducer: (() -> Any?)?,
    owner: Lazy<ViewModelStoreOwner>
): CreationExtras {
    // A non-null result that is not CreationExtras throws ClassCastException here.
    val extras = extrasProducer?.invoke() as CreationExtras?
    return when {
        extras != null -> extras
        owner.value is HasDefaultViewModelProviderFactory ->
            (owner.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras

        else -> CreationExtras.Empty
    }
}
