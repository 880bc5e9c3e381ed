/*
 * Settings screen bound to the shared top-bar layout. Dependencies are injected in initViews.
 * onViewReady then wires the action button to the sign-out handler and the top bar's back button
 * to an immediate back-stack pop.
 */
package settings

import android.view.View
import app.fragment.ext.SupportHelper
import app.fragment.ext.popBackStackImmediately
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.BaseFragment
import app.ui.binding.TopBarDialogBinding
import di.injectSettingsFragment

class SettingsFragment : BaseFragment<TopBarDialogBinding>(ResourceIds.SETTINGS_LAYOUT) {

    override fun initViews() {
        injectSettingsFragment()
    }

    override fun onViewReady() {
        super.onViewReady()
        binding.actionButton.setOnClickListener(::onSignOutClick)
        binding.topBar.setOnBackClickListener(::onBackClick)
    }

    override fun createBinding(view: View): TopBarDialogBinding {
        return TopBarDialogBinding.bind(view)
    }

    private fun onSignOutClick(view: View) {
        // Opens the URL held in the SIGN_OUT string resource, then records the SIGNED_OUT tracking
        // event.
        SupportHelper.openUrl(requireActivity(), getString(StringResources.SIGN_OUT))
        trackingClient.trackEvent(StringResources.SIGNED_OUT)
    }

    private fun onBackClick() {
        // Pops synchronously, so this fragment is gone from the back stack before the handler
        // returns.
        popBackStackImmediately()
    }

    companion object {

        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }

}
