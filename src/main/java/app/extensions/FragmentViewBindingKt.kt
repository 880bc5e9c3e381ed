package app.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Extension function for Fragment that creates a property delegate for View Binding.
 *
 * This function provides a convenient way to initialize and manage view bindings in a Fragment.
 * It creates a delegate that lazily initializes the binding when accessed and automatically
 * cleans it up when the Fragment's view is destroyed to prevent memory leaks.
 *
 * Example usage:
 * ```
 * class MyFragment : Fragment() {
 *     private val binding by viewBinding(FragmentMyBinding::bind)
 *     // You can now use 'binding' to access your views
 * }
 * ```
 *
 * @param VB the type of ViewBinding to create
 * @param viewBindingFactory factory function that creates the ViewBinding from a View
 * @param doBeforeDispose optional callback executed before the binding is cleared
 * @return a ViewBindingDelegate that manages the binding lifecycle
 */
inline fun <reified VB : ViewBinding> Fragment.viewBinding (
    noinline viewBindingFactory: (View) -> VB,
    noinline doBeforeDispose: (VB) -> Unit = {}
): ViewBindingDelegate<VB> = ViewBindingDelegate (
    this,
    viewBindingFactory,
    doBeforeDispose
)
