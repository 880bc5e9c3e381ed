/*
 * Drives the basket screen by turning a BasketViewModel state into view visibility. Callbacks from
 * the basket view, pricing, wallet and membership listeners write flags into the view model. The
 * LiveData observer then recomputes the empty-state row, the price rows, the checkout footer and
 * the membership banner from those flags. Four child fragments are hosted in layout containers,
 * and each is added at most once by tag. onAttach injects dependencies before onViewCreated wires
 * listeners, the observer and the children, so the view model is never read before its factory
 * exists.
 */
package app.basket

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.R
import app.address.PricingListener
import app.banner.BannerActionModel
import app.di.provider.BasketWalletFragment
import app.di4.BasketPricingFragment
import app.extensions.setGone
import app.extensions.setVisible
import app.extensions.setVisibleOrFade
import app.extensions.viewBinding
import app.fragment.ext.getActivityFragmentManager
import app.fragment.ext.addBackPressedCallback
import app.fragment.ext.addFragmentToBaseActivity
import app.fragment.ext.observeLiveData
import app.fragment.ext.popBackStackWithCallback
import app.fragment.ext.getRepositoryComponent
import analytics.AnalyticsTracker
import basket.BasketDetailsFragment
import basket.BasketView
import booking.checkout.CheckoutFragment
import com.renrinex.base.data.network.responses.basket.AppointmentContext
import com.renrinex.component_library.molecules.blocks.Blocks2LinesTopIcon
import app.ui.binding.ToolbarListsBinding
import home.BasketTab
import home.HomeTabsFragment
import javax.inject.Inject
import membership.banner.AppointmentContextListener
import membership.banner.MembershipBannerFragment
import app.booking.categories.BookCategoriesFragment

class BasketFragment : Fragment(R.layout.layout_toolbar_lists), BasketView, PricingListener,
        BasketWalletFragment.BasketWalletListener, AppointmentContextListener {

    @Inject
    lateinit var trackingClient: AnalyticsTracker

    /**
     * The viewModels lambda reads this when viewModel is first accessed, so any earlier access
     * would throw the uninitialized lateinit error.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by viewBinding(ToolbarListsBinding::bind)
    /**
     * One lazy instance per fragment, used only when no child tagged BasketPricingFragment exists
     * yet. After recreation the restored tagged child is found instead, and this instance stays
     * unused.
     */
    private val pricingFragment by lazy { BasketPricingFragment.create() }
    private val viewModel by viewModels<BasketViewModel> { viewModelFactory }

    private fun subscribeToState() {
        observeLiveData(viewModel.state, ::observeViewState)
    }

    private fun observeViewState(viewState: BasketViewModel.ViewState) {
        // Example: a non-empty basket that can check out shows the footer, pricing list and wallet
        // footer and enables the secondary button. An empty basket hides all of them and shows
        // infoRow instead.
        val showCheckout: Boolean = !viewState.isBasketEmpty && viewState.canCheckOut
        // A state update always hides the inline checkout section; only finishLoading can make it
        // visible.
        binding.actionRow.setVisibility(View.GONE)
        binding.footerRow.setVisibility(
            if (showCheckout) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        binding.secondaryButton.isEnabled = showCheckout
        binding.firstList.setVisibility(
            if (viewState.isBasketEmpty) View.GONE else View.VISIBLE
        )
        binding.infoRow.setVisibility(
            if (viewState.isBasketEmpty) View.VISIBLE else View.GONE
        )
        binding.listFragment.setVisibility(
            if (showCheckout) View.VISIBLE else View.GONE
        )
        binding.footerFragment.setVisibility(
            if (showCheckout) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
        // The banner needs all three flags, so setBannerVisible(true) alone does not show it on an
        // empty basket. Every emission that shows it logs another event.
        val showMembershipBanner = viewState.canPurchaseMembership && viewState.canCheckOut && !viewState.isBasketEmpty
        binding.contentFragment.setVisibleOrFade(showMembershipBanner)
        if (showMembershipBanner) {
            trackingClient.trackEvent(R.string.event_membership_banner_shown)
        }
    }

    private fun returnToDiscover() {
        // With an empty activity back stack nothing happens, and the selected tab is left
        // unchanged.
        if (getActivityFragmentManager().backStackEntryCount <= 0) {
            return
        }
        val homeTabsFragment = getActivityFragmentManager()
            .findFragmentByTag(HomeTabsFragment::class.java.name) as HomeTabsFragment?

        homeTabsFragment?.setSelectedTab(BasketTab.DISCOVER)

        // The tab is switched before popping, so if the first entry has no name the tab still
        // changes but nothing is popped.
        val firstEntry = getActivityFragmentManager().getBackStackEntryAt(0)
        val entryName = firstEntry.name
        entryName?.let { nonNullName ->
            popBackStackWithCallback(nonNullName, 1)
        }
    }

    private fun addChildFragments() {
        // Looking up by tag first means a child restored after recreation is reused, and the
        // isAdded check keeps it from being added a second time. The same pattern repeats for each
        // container below.
        val basketDetailsFragment = childFragmentManager.findFragmentByTag(
            BasketDetailsFragment::class.java.name
        ) ?: BasketDetailsFragment.create()

        if (!basketDetailsFragment.isAdded) {
            childFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(
                    binding.headerFragment.id,
                    basketDetailsFragment,
                    BasketDetailsFragment::class.java.name
                )
                .commit()
        }

        val basketPricingFragment = childFragmentManager.findFragmentByTag(
            BasketPricingFragment::class.java.name
        ) ?: pricingFragment

        if (!basketPricingFragment.isAdded) {
            childFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(
                    binding.listFragment.id,
                    basketPricingFragment,
                    BasketPricingFragment::class.java.name
                )
                .commit()
        }

        val basketWalletFragment = childFragmentManager.findFragmentByTag(
            BasketWalletFragment::class.java.name
        ) ?: BasketWalletFragment.newInstance()

        if (!basketWalletFragment.isAdded) {
            childFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(
                    binding.footerFragment.id,
                    basketWalletFragment,
                    BasketWalletFragment::class.java.name
                )
                .commit()
        }

        val membershipBannerFragment = childFragmentManager.findFragmentByTag(
            MembershipBannerFragment::class.java.name
        ) ?: MembershipBannerFragment.newInstance()

        if (!membershipBannerFragment.isAdded) {
            childFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(
                    binding.contentFragment.id,
                    membershipBannerFragment,
                    MembershipBannerFragment::class.java.name
                )
                .commit()
        }
    }

    private fun setupTopBar() {
        binding.topBar.setOnBackClickListener {
            returnToDiscover()
        }
    }

    private fun setupButtons() {
        binding.primaryButton.setOnClickListener {
            trackingClient.trackEvent(R.string.event_checkout_clicked)
            addFragmentToBaseActivity(
                CheckoutFragment.newInstance()
            )
        }

        // Both checkout buttons track the same event and open a new CheckoutFragment.
        binding.secondaryButton.setOnClickListener {
            trackingClient.trackEvent(R.string.event_checkout_clicked)
            addFragmentToBaseActivity(
                CheckoutFragment.newInstance()
            )
        }
    }

    private fun returnToCategories() {
        val bookCategoriesFragment = getActivityFragmentManager().findFragmentByTag(
            BookCategoriesFragment::class.java.name
        )

        // When no categories screen is in the activity's fragment manager, this falls back to the
        // Discover navigation.
        if (bookCategoriesFragment == null) {
            returnToDiscover()
            return
        }

        popBackStackWithCallback(
            BookCategoriesFragment::class.java.name
        )
    }

    private fun setupCategoriesButton() {
        binding.tertiaryButton.setOnClickListener {
            returnToCategories()
        }
    }

    /**
     * setupViews is called from onViewCreated, after the binding's view exists, because every step
     * touches binding.
     */
    fun setupViews() {
        setupTopBar()
        setupButtons()
        setupCategoriesButton()
        subscribeToState()
        addChildFragments()
    }

    override fun onResume() {
        super.onResume()
        trackingClient.trackScreenView(R.string.screen_basket)
    }

    /**
     * The action row becomes visible only when a state exists, the basket is not empty and
     * checkout is disabled. Example: a non-empty basket with canCheckOut false shows it, while a
     * null state hides it. The next observeViewState call hides it again.
     */
    override fun finishLoading() {
        viewModel.setLoading(false)
        val lastState = viewModel.state.value
        if (lastState == null || !lastState.isBasketEmpty) {
            val currentState = viewModel.state.value
            this.binding.actionRow.setVisibility(
                if (currentState == null || currentState.canCheckOut) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            )
        } else {
            this.binding.actionRow.setVisibility(View.GONE)
        }
    }

    override fun startLoading() {
        viewModel.setLoading(true)
    }

    override fun hideDurationWarning() {
        this.binding.summaryBlock.setGone()
    }

    /**
     * Presenter callbacks are mapped onto one flag: showAddButton and showBasketEmpty mark the
     * basket empty, while hideAddButton and showBasketItems mark it non-empty.
     */
    override fun showAddButton() {
        viewModel.setBasketEmpty(true)
    }

    override fun showBasketItems() {
        viewModel.setBasketEmpty(false)
    }

    override fun showBasketEmpty() {
        viewModel.setBasketEmpty(true)
    }

    override fun hideAddButton() {
        viewModel.setBasketEmpty(false)
    }

    override fun showConfirmation() {
        ((childFragmentManager.findFragmentByTag(
            BasketPricingFragment::class.java.name
        ) as? BasketPricingFragment) ?: this.pricingFragment).reload()
    }

    override fun close() {
    }

    override fun onDialogDismissed() {
        this.trackingClient.trackEvent(R.string.event_dialog_dismissed)
    }

    override fun showMinDurationWarning() {
        // This reads viewModel.isBasketEmpty directly rather than the LiveData state.
        if (viewModel.isBasketEmpty) return

        this.binding.summaryBlock.apply {
            setVisible()
            this.setIconDrawable(
                ContextCompat.getDrawable(
                    this@BasketFragment.requireContext(),
                    R.drawable.ic_duration_warning
                )
            )
            this.text = getString(R.string.basket_min_duration_title)
            // Before showAppointmentContext has run, appointmentContext is null and the format
            // argument receives null.
            this.label = (
                getString(
                    R.string.basket_min_duration_message,
                    viewModel.appointmentContext?.minimumDurationMins
                )
            )
        }
    }

    override fun showMaxDurationWarning() {
        // The warning is skipped for an empty basket. summaryBlock keeps whatever content it had
        // until hideDurationWarning is called.
        if (viewModel.isBasketEmpty) return

        val iconBlock: Blocks2LinesTopIcon = this.binding.summaryBlock
        iconBlock.apply {
            setVisible()
            this.setIconDrawable(
                ContextCompat.getDrawable(
                    this@BasketFragment.requireContext(),
                    R.drawable.ic_duration_warning
                )
            )
            this.text = getString(R.string.basket_max_duration_title)
            // Uses maximumDurationMins, which is also null-safe, mirroring the minimum warning
            // above.
            this.label = (
                getString(
                    R.string.basket_max_duration_message,
                    viewModel.appointmentContext?.maximumDurationMins
                )
            )
        }
    }

    override fun trackCheckoutClick() {
        this.trackingClient.trackEvent(R.string.event_checkout_click)
    }

    override fun setCheckoutEnabled(enabled: Boolean) {
        viewModel.setCanCheckOut(enabled)
    }

    override fun closeDiscountPanel() {
        this.trackingClient.trackEvent(R.string.event_discount_panel_closed)
    }

    override fun onPricingUpdated(
        localizedPrice: String?,
        expectedPrice: Double?,
        expectedCharge: Double?
    ) {
        // Checkout is enabled before the state is read, so whether the branch below sees
        // canCheckOut true depends on how the view model publishes state. A null price is shown as
        // "-".
        viewModel.setCanCheckOut(true)

        val state = viewModel.state.value
        // Example: with an empty basket the price goes to firstList, which observeViewState keeps
        // hidden. Otherwise, with checkout possible, it goes to secondList.
        if (state == null || state.isBasketEmpty || !state.canCheckOut) {
            this.binding.firstList.text = localizedPrice ?: "-"
        } else {
            this.binding.secondList.text = localizedPrice ?: "-"
        }
    }

    /**
     * This is not part of an implemented interface, and it disables checkout through the same flag
     * that onPricingUpdated sets.
     */
    fun onPriceUnavailable() {
        viewModel.setCanCheckOut(false)
    }

    override fun getBannerActionModel(): BannerActionModel? {
        return viewModel.banner
    }

    override fun trackBannerEvent() {
        trackingClient.trackEvent(R.string.event_membership_banner_clicked)
    }

    /**
     * This only sets canPurchaseMembership, and observeViewState still gates the banner on
     * checkout and a non-empty basket.
     */
    override fun setBannerVisible(visible: Boolean) {
        viewModel.setCanPurchaseMembership(visible)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        setupViews()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before the back callback is registered and before any view work. The back
        // press uses the same Discover navigation as the top bar.
        getRepositoryComponent().injectBasket(this)
        addBackPressedCallback { returnToDiscover() }
    }

    override fun showAppointmentContext(context: AppointmentContext) {
        // The stored context supplies the minute values that the duration warnings format.
        viewModel.setAppointmentContext(context)
    }

    companion object
}
