/*
 * Shows a membership purchase banner inside a parent fragment, driven by the state of
 * `MembershipBannerViewModel`. When the view is created it asks the view model whether purchase is
 * possible and observes the resulting state. Success shows or hides the banner through the parent
 * host, error shows a snackbar whose retry fetches again, and loading does nothing. The parent
 * fragment, when it implements `AppointmentContextListener`, supplies the banner content, records
 * clicks and owns the banner's visibility. Injection in `onAttach` must run before the view model
 * is first used, because its factory is a lateinit field.
 */
package membership.banner

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.deeplink3.DeepLinkHandler
import app.extensions.viewBinding
import app.fragment.ext.getLocalizedString
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.log.ViewUtils
import app.resources3.ResourceIds
import app.resources3.StringResources
import com.google.android.material.snackbar.Snackbar
import com.mivobex.databinding.FragmentMembershipBannerBinding
import com.mivobex.ui.base.activities.BaseActivity
import javax.inject.Inject
import membership.banner.MembershipBannerViewModel.LoadState
import membership.banner.MembershipBannerViewModel.ViewState

class MembershipBannerFragment : Fragment(ResourceIds.fragment_membership_banner) {

    @Inject
    lateinit var deepLinksManager: DeepLinkHandler

    private val binding by viewBinding(FragmentMembershipBannerBinding::bind)
    /**
     * Looked up on every access. It is null when the parent does not implement
     * `AppointmentContextListener`, and then every banner call through it does nothing.
     */
    private val bannerHost get() = parentFragment as? AppointmentContextListener

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var snackbar: Snackbar? = null

    /**
     * Created lazily on first access, which is in `onViewCreated`, after `onAttach` has injected
     * the factory.
     */
    private val viewModel: MembershipBannerViewModel by viewModels(factoryProducer = { viewModelFactory })

    /**
     * The banner is shown only when `visible` is true and the host returns an action. For example,
     * `visible = true` with a null action from the host hides the banner.
     */
    private fun setPurchaseVisible(visible: Boolean) {
        val action = bannerHost?.getBannerActionModel()
        if (visible && action != null) {
            binding.banner.bind(action)
            // A click first reports the event to the host, then opens the action's URI through the
            // deep link handler.
            binding.banner.setOnClickListener {
                this.bannerHost?.trackBannerEvent()
                deepLinksManager.openLink(
                    requireActivity() as BaseActivity,
                    action.uri
                )
            }
            this.bannerHost?.setBannerVisible(true)
        } else {
            // Purchase not possible or no banner action to show
            this.bannerHost?.setBannerVisible(false)
        }
    }

    private fun observeViewState(viewState: ViewState) {
        when (viewState.loadState) {
            LoadState.Error -> {
                // The retry callback runs the fetch again, and its result comes back through the
                // same state observer.
                showError(viewState.errorCode) { viewModel.fetchCanPurchase() }
            }

            LoadState.Success -> {
                setPurchaseVisible(viewState.canPurchaseMembership)
            }

            // Loading changes nothing, so the banner keeps whatever visibility it had before.
            LoadState.Loading -> Unit
        }
    }

    fun showError(message: String?, onClickListener: View.OnClickListener) {
        // The previous snackbar is dismissed first, so repeated errors replace it instead of
        // stacking.
        snackbar?.dismiss()
        snackbar = ViewUtils.showSnackbarWithAction(
            requireView(),
            getLocalizedString(message),
            ViewUtils.MessageType.ERROR,
            getString(StringResources.retry),
            onClickListener
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getRepositoryComponent().injectMembershipBanner(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.fetchCanPurchase()

        observeLiveData(viewModel.state) {
            observeViewState(it)
        }
    }

    companion object {
        fun newInstance(): MembershipBannerFragment {
            return MembershipBannerFragment()
        }
    }
}
