/*
 * Shows the loyalty screen, filling four child fragments (progress, rewards, tier list, partner
 * offers) from the state published by LoyaltyViewModel. onViewReady attaches the children under
 * class-name tags, observes the view model's LiveData, starts a refresh and wires the info, terms,
 * referral and membership actions. Each state goes to observeViewState, which toggles the loading
 * indicator, shows error snackbars or pushes Loaded data into the children. The lazy child
 * properties and addChildFragments both look children up by the same tag, so they resolve to the
 * same instance.
 */
package loyalty

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import com.mivobex.data.ConfigProvider
import com.mivobex.data.preferences.PreferencesManager
import app.ui.binding.ScreenWithTopBarBinding
import di.injectLoyaltyFragment
import app.extensions.setGone
import app.extensions.setVisible
import app.fragment.ext.observeLiveData
import app.fragment.ext.openUrl
import app.infodialog.TabbedInfoDialog
import javax.inject.Inject
import loyalty.LoyaltyViewModel.LoadState
import loyalty.LoyaltyViewModel.ViewState
import app.ui.loyalty.ActivityHistoryFragment
import loyaltyprogress.ProgressFragment
import app.rewards2.RewardsFragment
import app.loyalty.tiers.TierListFragment
import app.loyalty.LoyaltyMarketingFragment as PartnerOffersFragment
import referral2.ReferralFragment
import resources.R
import app.ui.BaseFragment

class LoyaltyFragment : BaseFragment<ScreenWithTopBarBinding>(R.layout.fragment_loyalty) {
    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var configProvider: ConfigProvider

    private val viewModel: LoyaltyViewModel by viewModels { viewModelFactory }

    /**
     * Taken from the child fragment manager by tag if already held there, otherwise created, on
     * first access, either when the children are added or when the first Loaded state is rendered.
     */
    private val progressFragment: ProgressFragment by lazy {
        childFragmentManager.findFragmentByTag(ProgressFragment::class.java.name) as? ProgressFragment ?: createProgressFragment()
    }
    /**
     * Same lookup-or-create rule as progressFragment, keyed by the class name that
     * addChildFragments uses as the tag.
     */
    private val rewardsFragment: RewardsFragment by lazy {
        childFragmentManager.findFragmentByTag(RewardsFragment::class.java.name) as? RewardsFragment ?: createRewardsFragment()
    }
    private val tierFragment: TierListFragment by lazy {
        childFragmentManager.findFragmentByTag(TierListFragment::class.java.name) as? TierListFragment ?: createTierFragment()
    }
    private val partnerOffersFragment: PartnerOffersFragment by lazy {
        childFragmentManager.findFragmentByTag(PartnerOffersFragment::class.java.name) as? PartnerOffersFragment ?: createPartnerOffersFragment()
    }

    companion object {
        @JvmStatic
        fun newInstance() = LoyaltyFragment()
    }

    private fun createTierFragment(): TierListFragment = TierListFragment.create()

    private fun createPartnerOffersFragment(): PartnerOffersFragment = PartnerOffersFragment.create()

    private fun createProgressFragment(): ProgressFragment = ProgressFragment.create()

    private fun createRewardsFragment(): RewardsFragment = RewardsFragment.create()

    override fun createBinding(view: View): ScreenWithTopBarBinding {
        return ScreenWithTopBarBinding.bind(view)
    }

    private fun refreshData() {
        viewModel.refresh()
    }

    /**
     * Each child is first looked up by its tag and only then taken from the lazy property, so a
     * child the manager already holds is reused rather than duplicated. Each child goes into its
     * own container in its own commit.
     */
    private fun addChildFragments() {
        val progressFragmentTag = ProgressFragment::class.java.name
        val progressFragment = childFragmentManager.findFragmentByTag(progressFragmentTag) ?: this.progressFragment
        // Skipping children that are already added keeps a repeated call from adding a second copy
        // into the same container.
        if (!progressFragment.isAdded) {
            childFragmentManager.commit {
                // Lets the fragment manager reorder and merge the operations in this transaction
                // when it executes them.
                setReorderingAllowed(true)
                add(R.id.progress_layout, progressFragment, progressFragmentTag)
            }
        }

        val rewardsFragmentTag = RewardsFragment::class.java.name
        val rewardsFragment = childFragmentManager.findFragmentByTag(rewardsFragmentTag) ?: this.rewardsFragment
        if (!rewardsFragment.isAdded) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.reward_layout, rewardsFragment, rewardsFragmentTag)
            }
        }

        val tierFragmentTag = TierListFragment::class.java.name
        val tierFragment: Fragment = childFragmentManager.findFragmentByTag(tierFragmentTag) ?: this.tierFragment
        if (!tierFragment.isAdded) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.membership_layout, tierFragment, tierFragmentTag)
            }
        }

        val partnerOffersFragmentTag = PartnerOffersFragment::class.java.name
        val partnerOffersFragment = childFragmentManager.findFragmentByTag(partnerOffersFragmentTag) ?: this.partnerOffersFragment
        if (!partnerOffersFragment.isAdded) {
            childFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.partner_offer_container, partnerOffersFragment, partnerOffersFragmentTag)
            }
        }
    }

    private fun observeViewModel() {
        // Every ViewState the view model publishes is routed to observeViewState.
        observeLiveData(viewModel.getLiveState()) { state ->
            observeViewState(state)
        }
    }

    private fun observeViewState(state: ViewState) {
        // Error, Empty and Idle all show a snackbar built from state.errorCode. Only Error and
        // Loaded hide the loading indicator, so after Empty or Idle it keeps whatever visibility
        // it had.
        when (state.loadState) {
            LoadState.Loading -> binding.loading.setVisible()
            LoadState.Loaded -> {
                // Data is pushed into the children before showContent makes their containers
                // visible.
                renderProgress(state)
                showContent()
                renderPartnerOffers(state)
            }
            LoadState.Error -> {
                binding.loading.setGone()
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }
            LoadState.Refreshing -> binding.loading.setVisible()
            LoadState.Empty -> {
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }
            // The view model sets Idle when partner offers fail, and it starts the dashboard load
            // just before doing so.
            LoadState.Idle -> {
                showErrorSnackbar(getErrorMessageFromErrorCode(state.errorCode))
            }
        }
    }

    private fun setupInfoLink() {
        // Underlining the title makes it read as a link that opens the activity history.
        binding.titleText.paint.isUnderlineText = true
        binding.titleText.setOnClickListener {
            onInfoClicked(it)
        }
    }

    private fun onInfoClicked(v: View) {
        goTo(ActivityHistoryFragment.newInstance())
        trackingClient.trackEvent(R.string.event_loyalty_info_link)
    }

    private fun setupReferralCard() {
        // A fixed string is inserted as the format argument of the banner text.
        val refereeReward: String = "50"
        binding.label.text = getString(R.string.loyalty_refer_banner_text, refereeReward)

        binding.actionButton.setOnClickListener {
            onReferralClicked(it)
        }
    }

    private fun onReferralClicked(v: View) {
        val fragment: Fragment = ReferralFragment.newInstance()
        // This call passes true as the second argument, while onInfoClicked uses the one-argument
        // form.
        goTo(fragment, true)
        trackingClient.trackEvent(R.string.event_loyalty_refer_friend)
    }

    private fun setupTermsLink() {
        binding.primaryText.paint.isUnderlineText = true
        binding.primaryText.setOnClickListener {
            onTermsClicked(it)
        }
    }

    private fun onTermsClicked(v: View) {
        val loyaltyTermsUrl = configProvider.termsAndConditions
        openUrl(loyaltyTermsUrl)
    }

    private fun setupMembership() {
        // The dialog shows automatically only while the flag is true, and clearing it right after
        // means later openings skip it. The top-bar button still opens the dialog at any time.
        if (preferencesManager.isRewardFirstOpen) {
            TabbedInfoDialog.newInstance().showSafely(activityFragmentManager)
            preferencesManager.isRewardFirstOpen = false
        }
        binding.topBar.setRightButton1ClickListener {
            onMembershipActionClicked()
        }
    }

    private fun onMembershipActionClicked() {
        TabbedInfoDialog.newInstance().showSafely(activityFragmentManager)
        trackingClient.trackEvent(R.string.event_loyalty_membership_info)
    }

    private fun showContent() {
        binding.loading.setGone()
        binding.progressLayout.setVisible()
        binding.rewardLayout.setVisible()
        binding.referBanner.setVisible()
        binding.membershipLayout.setVisible()
        binding.bottomBar.setVisible()
    }

    private fun renderPartnerOffers(state: ViewState) {
        // With no messages the container is hidden and the child fragment is not touched, so it
        // keeps whatever it last received.
        if (state.marketingMessages.isEmpty()) {
            binding.partnerOfferContainer.setGone()
        } else {
            partnerOffersFragment.submitMessages(state.marketingMessages)
            binding.partnerOfferContainer.setVisible()
        }
    }

    private fun renderProgress(state: ViewState) {
        // A null progress leaves the progress child showing its previous value instead of clearing
        // it.
        if (state.progress != null) {
            progressFragment.progress = state.progress
        }

        // The tier is read through null-safe calls, so showTiers can receive null. For example, if
        // state.progress is null, showTiers(null) is called while progressFragment stays
        // unchanged.
        val progressUserStatus = state.progress?.currentStatus
        val progressUserTier = progressUserStatus?.tier
        tierFragment.showTiers(progressUserTier)

        if (state.rewards != null) {
            rewardsFragment.setRewards(state.rewards)
        }
    }

    override fun initViews() {
        injectLoyaltyFragment()
    }

    override fun onViewReady() {
        // Children are attached first, then the observer is registered before refresh starts, so
        // the states produced by the refresh reach observeViewState.
        addChildFragments()
        observeViewModel()
        refreshData()
        setupMembership()
        setupInfoLink()
        setupTermsLink()
        setupReferralCard()
    }
}
