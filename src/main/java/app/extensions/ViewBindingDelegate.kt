package app.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A property delegate class that manages the initialization and memory management
 * of view bindings for Fragments.
 *
 * This class implements lazy initialization of ViewBinding instances and properly
 * manages their lifecycle to prevent memory leaks by clearing references when
 * the Fragment's view is destroyed.
 *
 * @param VB the type of ViewBinding to be delegated
 * @param fragment the Fragment that owns the view being bound
 * @param viewBindingFactory factory function to create the ViewBinding instance
 * @param doBeforeDispose callback executed before the binding is cleared
 */
class ViewBindingDelegate<VB : ViewBinding>(
    private val fragment: Fragment,
    private val viewBindingFactory: (View) -> VB,
    private val doBeforeDispose: (VB) -> Unit
) : ReadOnlyProperty<Fragment, VB>, DefaultLifecycleObserver {

    // Lazily initialized binding instance
    private var binding: VB? = null

    /**
     * Observing the fragment lets onCreate subscribe to each new view lifecycle as it appears.
     */
    init {
        // Observe the fragment's own lifecycle
        fragment.lifecycle.addObserver(this)
    }

    /**
     * Lifecycle observer that monitors the Fragment's view lifecycle
     * to properly manage binding references.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        // Fires when a view lifecycle ends, so the binding goes with its view while the fragment
        // itself lives on.
        override fun onDestroy(owner: LifecycleOwner) {
            clearBinding()
        }
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): VB = getBinding(thisRef)

    /**
     * Gets or creates the ViewBinding instance.
     *
     * @param thisRef the Fragment whose view is bound
     * @return The ViewBinding instance associated with the Fragment's view
     * @throws IllegalStateException if the Fragment's view has been destroyed
     */
    private fun getBinding(thisRef: Fragment): VB {
        // A cached binding is returned without any state check until the view's onDestroy clears
        // it.
        binding?.let { return it }

        // Ensure the fragment's view is in a valid state
        if (!fragment.viewLifecycleOwner.lifecycle.currentState
                .isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException(
                "Should not attempt to get bindings " +
                        "when Fragment views are destroyed."
            )
        }

        // Create and cache the binding instance
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }

    /**
     * Clears the binding reference and performs cleanup.
     * Called when the fragment's view lifecycle is destroyed.
     */
    private fun clearBinding() {
        // The callback sees the binding before the reference is dropped; nothing runs if no
        // binding was ever created.
        binding?.let { doBeforeDispose.invoke(it) }
        binding = null
    }

    /**
     * Called when the owner fragment is created.
     * Sets up the lifecycle observation.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // Tied to the fragment, so the subscription ends when the fragment is destroyed.
        fragment.viewLifecycleOwnerLiveData.observe(
            fragment,
            ::registerLifecycleObserver
        )
    }

    /**
     * Registers a lifecycle observer to the fragment's view lifecycle.
     *
     * @param owner the lifecycle owner to observe
     */
    private fun registerLifecycleObserver(owner: LifecycleOwner?) {
        // Null owners, emitted while no view exists, are ignored.
        owner?.lifecycle?.addObserver(lifecycleObserver)
    }
}
