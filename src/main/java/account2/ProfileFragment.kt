/*
 * Shows the account screen: a header with the stored user's initials, name, email and investor or
 * VIP label, a menu list, and a membership banner in a child container. When the view is ready it
 * requests credits balances and subscriptions from SubscriptionViewModel and observes both. A
 * positive balance for the last address's country becomes the wallet row subtitle. A subscription
 * result is saved in PreferencesManager before the menu is rebuilt. Menu clicks come back through
 * onItemClick and map each AccountMenuItem to a screen or a URL, while the banner calls back
 * through AppointmentContextListener.
 */
package account2

import addresses.AddressesFragment
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.banner.BannerActionModel
import app.chat.ChatConversationsFragment
import app.extensions.setVisibleOrFade
import com.mivobex.utils.State
import app.fragment.ext.SupportHelper
import app.fragment.ext.getRepositoryComponent
import app.fragment.ext.observeLiveData
import app.giftcard.GiftCardTabsFragment
import app.log.NumberFormatUtils
import app.resources3.R
import app.ui.BaseFragment
import app.ui.account.AccountSettingsFragment
import app.ui.binding.ProfileBinding
import app.ui.help.HelpFragment
import com.renrinex.base.models.CreditsBalance
import com.renrinex.base.models.User
import com.mivobex.data.ConfigProvider
import com.mivobex.data.preferences.PreferencesManager
import javax.inject.Inject
import manage.subscription.ManageSubscriptionFragment
import membership.banner.AppointmentContextListener
import membership.banner.MembershipBannerFragment
import chat4.AppointmentChatFragment
import ui.decoration.DividerItemDecoration
import wallet.WalletFragment

class ProfileFragment : BaseFragment<ProfileBinding>(R.layout.profile), MenuAdapter.OnItemClickListener,
    AppointmentContextListener {
    /**
     * Filled by injectProfile in initViews. Because the field is lateinit, reading it before that
     * call throws.
     */
    @Inject
    lateinit var configProvider: ConfigProvider

    @Inject
    lateinit var preferencesManager: PreferencesManager

    private val menuAdapter by lazy { createMenuAdapter() }

    private val viewModel by viewModels<SubscriptionViewModel> { viewModelFactory }

    /**
     * Read once on first access, so later changes to the stored user are not seen by this fragment
     * instance.
     */
    private val user by lazy { loadUser() }

    /**
     * Used only when the child manager holds no banner under its tag; see showCreditsFragment.
     */
    private val creditsFragment by lazy { createCreditsFragment() }

    override fun getScreenId(): Int? {
        return R.string.account_my_account
    }

    override fun createBinding(view: View): ProfileBinding {
        return ProfileBinding.bind(view)
    }

    override fun initViews() {
        getRepositoryComponent().injectProfile(this)
    }

    override fun onViewReady() {
        // Both requests start before the observers attach. LiveData hands its latest value to an
        // observer when it becomes active, so an early result is not lost.
        this.viewModel.fetchCreditsBalances()
        this.viewModel.fetchSubscriptions()

        observeLiveData(this, viewModel.creditsBalances, this::observeGetCreditsBalances)
        observeLiveData(this, viewModel.subscriptions, this::observeGetActiveSubscription)

        this.binding.headerLayout.setOnClickListener(this::openAccountSettings)

        val user = this.user
        if (user != null) {
            this.binding.nameView.text = user.getInitials()
            this.binding.followersView.text = user.name
            this.binding.statusView.text = user.email

            // The investor label takes precedence: isInvestor=true with isVIP=true shows the
            // investor label and hides the VIP one.
            this.binding.investorLabel.visibility = if (user.isInvestor) View.VISIBLE else View.GONE
            this.binding.vipLabel.visibility =
                if (!user.isInvestor && user.isVIP) View.VISIBLE else View.GONE
        }

        // Built first from the stored membership flag, then rebuilt when the subscription request
        // succeeds.
        bindMenuItems()

        showCreditsFragment()

        this.binding.postsList.itemAnimator = null
        this.binding.postsList.setHasFixedSize(true)
        this.binding.postsList.addItemDecoration(
            DividerItemDecoration(
                context,
                R.drawable.divider
            )
        )
        this.binding.postsList.adapter = menuAdapter
    }

    /**
     * Loading and any other state fall into the empty branch and change nothing.
     */
    private fun observeGetActiveSubscription(result: State<Boolean>) =
        when (result) {
            is State.Success -> {
                // Must come before bindMenuItems, which reads hasActiveMembership to decide
                // whether MEMBERSHIP stays. In the other order the menu would reflect the previous
                // value.
                preferencesManager.setActiveMembership(result.data)
                bindMenuItems()
                // Adds nothing if the banner is already attached, because showCreditsFragment
                // checks isAdded.
                showCreditsFragment()
            }

            is State.Failure -> showErrorSnackbar(
                getErrorMessage(
                    result.errorCode,
                    R.string.error_could_not_get_my_subscriptions
                )
            )

            else -> {}
        }

    private fun observeGetCreditsBalances(result: State<List<CreditsBalance>>) {
        if (result is State.Success) {
            updateWalletBalance(result.data)
        } else if (result is State.Failure) {
            showErrorSnackbar(
                getErrorMessage(
                    result.errorCode,
                    R.string.error_load_credits_balance
                )
            )
        }
    }

    private fun updateWalletBalance(balances: List<CreditsBalance>) {
        if (balances.isEmpty()) return

        // Only the first balance above zero whose country matches the last address's country is
        // shown. For example, [0.0 in A, 12.5 in A, 30.0 in B] with the last address in A yields
        // 12.5, formatted by formatCurrency and wrapped in profile_balance_value. If nothing
        // matches, the adapter keeps whatever balance it held before.
        balances.forEach { creditsBalance ->
            if (creditsBalance.balance > 0.0 && creditsBalance.countryId == preferencesManager.lastAddress?.countryId) {
                val formattedBalance = NumberFormatUtils.formatCurrency(
                    creditsBalance.currencyCode,
                    creditsBalance.balance,
                    true
                )
                menuAdapter.setWalletBalance(
                    getString(R.string.profile_balance_value, formattedBalance)
                )
                return
            }
        }
    }

    private fun openAccountSettings(view: View?) {
        goTo(AccountSettingsFragment.newInstance())
    }

    override fun onItemClick(view: View) {
        // Maps the clicked row view back to its item in postsList. A null result ends the click
        // without navigating.
        val item = menuAdapter.getItemForView(
            view,
            binding.postsList
        )
        if (item == null) return

        when (item) {
            AccountMenuItem.MEMBERSHIP -> goTo(ManageSubscriptionFragment.newInstance())

            AccountMenuItem.WALLET -> goTo(WalletFragment.newInstance())

            AccountMenuItem.MESSAGES -> goTo(ChatConversationsFragment.newInstance())

            AccountMenuItem.GIFT_CARDS -> goTo(GiftCardTabsFragment.newInstance())

            // Unlike the other entries, this one logs a tracking event and opens an external URL
            // from url_corporate_campaigns with the session token filled in, instead of pushing a
            // fragment.
            AccountMenuItem.CORPORATE_MASSAGES -> {
                trackingClient.trackEvent(R.string.tracking_corporate_massages)
                SupportHelper.openUrl(
                    getActivity(),
                    getString(
                        R.string.url_corporate_campaigns,
                        preferencesManager.sessionToken
                    )
                )
            }

            AccountMenuItem.ADDRESSES -> goTo(AddressesFragment.createInstance())

            AccountMenuItem.SUPPORT -> goTo(AppointmentChatFragment.newInstance())

            AccountMenuItem.ABOUT -> goTo(HelpFragment.newInstance())
        }
    }

    private fun loadUser(): User? {
        return this.preferencesManager.loggedInUser
    }

    private fun createMenuAdapter(): MenuAdapter {
        return MenuAdapter()
    }

    private fun createCreditsFragment(): MembershipBannerFragment {
        return MembershipBannerFragment.newInstance()
    }

    private fun bindMenuItems() {
        // Starts from every AccountMenuItem in declaration order and removes the entries whose
        // feature is off, so the remaining rows keep the enum's order.
        val menuItems = AccountMenuItem.values().toMutableList()

        val address = preferencesManager.lastAddress
        // The gift-voucher check needs an address, so having no last address hides GIFT_CARDS as
        // well.
        if (address == null || !configProvider.isGiftVouchersEnabled(address)) {
            menuItems.remove(AccountMenuItem.GIFT_CARDS)
        }

        if (!configProvider.isInstantMessagesEnabled) {
            menuItems.remove(AccountMenuItem.MESSAGES)
        }

        if (!preferencesManager.hasActiveMembership()) {
            menuItems.remove(AccountMenuItem.MEMBERSHIP)
        }

        this.menuAdapter.setItems(menuItems)
        // Re-registered on every rebuild, each time with this same fragment.
        this.menuAdapter.setOnItemClickListener(this)
        // Returns the list to the top after its items are replaced.
        this.binding.postsList.scrollToPosition(0)
    }

    private fun showCreditsFragment() {
        val containerId = this.binding.fragmentContainer.id
        val tag = MembershipBannerFragment::class.java.name

        // Looking up by the class-name tag first reuses a banner the child manager already holds,
        // such as one restored after recreation, so no second copy is added. The lazy instance is
        // used only when no banner is found.
        val fragment = this.childFragmentManager.findFragmentByTag(tag) ?: this.creditsFragment

        // Needed because this runs both when the view is ready and after each successful
        // subscription result; adding an already-added fragment again would fail.
        if (!fragment.isAdded) {
            this.childFragmentManager.beginTransaction().setReorderingAllowed(true)
                .add(containerId, fragment, tag).commit()
        }
    }

    /**
     * Returns whatever banner the view model holds at call time, which may be null.
     */
    override fun getBannerActionModel(): BannerActionModel? {
        return this.viewModel.banner
    }

    override fun trackBannerEvent() {
        trackingClient.trackEvent(R.string.tracking_membership_banner)
    }

    override fun setBannerVisible(visible: Boolean) {
        // Lets the banner fragment show or hide its own container from the host side.
        this.binding.fragmentContainer.setVisibleOrFade(visible)
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return ProfileFragment()
        }
    }
}
