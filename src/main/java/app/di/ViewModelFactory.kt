/*
 * Builds view models through the provider stored for the requested class or a subclass; an unknown
 * class throws IllegalArgumentException.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val viewModelsMap: MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The first match in the map's iteration order wins.
        val creator = viewModelsMap.entries.firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }?.value

        if (creator != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                return creator.get() as T
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

        } else {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
    }
}
