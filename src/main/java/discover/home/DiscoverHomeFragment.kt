/*
 * Shows marketing messages inside a parent fragment's home screen. The view model is scoped to the
 * parent fragment, so this fragment shares the parent's instance and its state. Messages are
 * submitted only when the observed load state reports they have loaded.
 */
package discover.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.fragment.ext.observeLiveData
import app.marketing.MarketingMessagesFragment
import app.viewmodels.HomeViewModel as DiscoverMainViewModel

internal class DiscoverHomeFragment : MarketingMessagesFragment() {

  override fun screenName(): String = "home"

  companion object {
    fun create(): MarketingMessagesFragment = DiscoverHomeFragment()
  }

  /**
   * requireParentFragment throws if this fragment is not nested in a parent fragment, so the view
   * model must not be read before the fragment is attached under one.
   */
  private val viewModel by viewModels<DiscoverMainViewModel>(
          ownerProducer = ::parentFragmentStoreOwner,
          factoryProducer = { viewModelFactory() })

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    observeLiveData(viewModel.getViewStateLiveData(), ::observeViewState)
  }

  private fun parentFragmentStoreOwner(): ViewModelStoreOwner = requireParentFragment()
  private fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory

  override fun isEmbeddedTrackingEnabled(): Boolean = true

  private fun observeViewState(viewState: DiscoverMainViewModel.ViewState) {
    // Every other load state is ignored, so messages already submitted stay on screen.
    when (viewState.loadState) {
      DiscoverMainViewModel.LoadState.MarketingMessagesLoaded -> submitMessages(viewState.marketingMessages)
      else -> Unit
    }
  }
}
