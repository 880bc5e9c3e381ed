/*
 * Lists membership plans as swipeable tabs, one payment page per plan, either as a normal screen
 * or inside a bottom sheet dialog. onViewReady asks the view model to load plans and observes its
 * state: Loading shows the spinner, Success builds the tabs, and Failure shows a snackbar whose
 * action retries the load. The dialog flag is read from the arguments, while the dismiss callback
 * is kept in a field that only create sets; both are passed on to each payment page. Back closes
 * the dialog in dialog mode and pops the back stack otherwise.
 */
package app.membership

import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.tabs.TabLayout
import com.renrinex.base.models.membership.MembershipPlan
import com.mivobex.ui.views.actionbar.CustomActionBarWithActionBtns
import com.mivobex.utils.State
import app.fragment.ext.observeLiveData
import databinding.MembershipPlansBinding
import app.fragment.ext.getRepositoryComponent
import app.membership.payment.MembershipPaymentFragment
import app.resources3.DimenIds
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ui.tabs.FragmentTab
import app.ui.tabs.TabsAdapter
import app.ui.BaseFragment
import app.log.ViewUtils

class MembershipPlansFragment : BaseFragment<MembershipPlansBinding>(ResourceIds.membershipPlansFragment), TabLayout.OnTabSelectedListener {

    /**
     * The factory lambda runs on the first access to viewModel, so the injection in initViews has
     * to have set viewModelFactory by then.
     */
    private val viewModel: MembershipPlansViewModel by viewModels { viewModelFactory }

    /**
     * Read once, on first use; create always stores this key, and a fragment built without this
     * argument fails the cast here.
     */
    private val inDialogMode by lazy { requireArguments().get("ARG_IN_DIALOG_MODE") as Boolean }
    private var onDismissDialog: () -> Unit = { }


    override fun createBinding(view: View): MembershipPlansBinding = MembershipPlansBinding.bind(view)

    override fun initViews() {
        getRepositoryComponent().injectMembershipPlans(this)
    }

    override fun onViewReady() {
        viewModel.loadPlans()
        observeLiveData(viewModel.plansLiveData, ::observeGetMembershipPlans)
        setupActionBar()
    }

    override fun popBackStack() {
        if (inDialogMode) {
            onDismissDialog.invoke()
        } else {
            super.popBackStack()
        }
    }

    /**
     * Tracks the chosen plan's name under plan_id; the index check skips positions that have no
     * loaded plan.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab != null && tab.position <= viewModel.plans.lastIndex) {
            trackingClient.trackEvent(StringResources.membershipPlanSelectedEvent, Pair("plan_id", viewModel.plans[tab.position].name))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    private fun observeGetMembershipPlans(state: State<List<MembershipPlan>>) {
        binding.loading.apply {
            visibility = when (state) {
                is State.Loading -> View.VISIBLE
                else -> View.GONE
            }
        }

        when (state) {
            is State.Success -> showPlans(state.data)
            is State.Failure -> {
                showSnackbarWithAction(getErrorMessageFromErrorCode(state.errorCode)) {
                    viewModel.loadPlans()
                }
            }
            else -> {}
        }
    }

    /**
     * An empty list leaves the screen through popBackStack, which dismisses the dialog in dialog
     * mode.
     */
    private fun showPlans(plans: List<MembershipPlan>) {
        if (plans.isEmpty()) {
            popBackStack()
            return
        }

        val tabs = plans.map { plan ->
            object : FragmentTab(plan.name) {
                override fun createFragment(): MembershipPaymentFragment
                        = MembershipPaymentFragment.newInstance(plan, inDialogMode, onDismissDialog)
            }
        }

        binding.viewPager.adapter = TabsAdapter(childFragmentManager, tabs)
        // Keeping as many pages off screen as there are plans keeps every payment page alive, e.g.
        // 3 plans gives a limit of 3.
        binding.viewPager.offscreenPageLimit = plans.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(this)

        binding.actionBar.setupTabs(binding.viewPager, this)

        // Sum of three view bottoms, adjusted by two dimens and a fixed 120 px; e.g. bottoms 400,
        // 600 and 800 with a reduction of 100 and an extra of 50 give 400+600+800-100+50-120 =
        // 1630.
        val tabsScrollThreshold = binding.headerView.bottom +
                binding.footerView.bottom +
                binding.bottomView.bottom -
                resources.getDimensionPixelOffset(DimenIds.tabsThresholdReduction) +
                resources.getDimensionPixelOffset(DimenIds.tabsThresholdExtra) - 120
        binding.actionBar.setTabsScrollThreshold(tabsScrollThreshold.toFloat())

        binding.actionBar.setStartMorphingScrollOffset(
            resources.getDimensionPixelOffset(DimenIds.startMorphingOffset)
        )

        // The tab strip only fades in when there is more than one plan to choose from and it is
        // not already visible.
        if (tabs.size > 1 && !binding.tabLayout.isShown) {
            ViewUtils.fadeIn(binding.tabLayout)
        }
    }

    private fun setupActionBar() {
        if (inDialogMode) {
            binding.actionBar.setBackBtnImage(DrawableIds.dialogBackIcon)
        }

        binding.actionBar.setupWithActions(
            binding.scrollView,
            getString(StringResources.membershipPlansTitle),
            0,
            object : CustomActionBarWithActionBtns.ActionBtnListener {
                override fun onBack() = popBackStack()
                override fun onSecondaryAction() {}
                override fun onPrimaryAction() {}

                // Moves the header down by half the scroll offset, e.g. y = 200 shifts it by 100
                // px.
                override fun onScroll(y: Int) {
                    binding.headerView.translationY = (y * 0.5F)
                }
            })

        binding.actionBar.hidePrimaryButton()

        binding.actionBar.setBackButtonBackgroundResource(DrawableIds.backButtonBackground)

        binding.actionBar.alpha = 0F
        binding.actionBar.animate().alpha(1F).setDuration(300).start()

        // The footer starts depth pixels lower and transparent, then rises back by the same amount
        // while fading in over 300 ms.
        val depth = resources.getDimensionPixelOffset(DimenIds.slideInOffset).toFloat()
        binding.footerView.translationY = depth
        binding.footerView.alpha = 0F
        binding.footerView.animate().alpha(1F).translationYBy(-depth).setDuration(300).start()
    }

    companion object {
        fun create(inDialogMode: Boolean = false, onDismissDialog: () -> Unit = { }) =
            MembershipPlansFragment().apply {
                this.onDismissDialog = onDismissDialog
                arguments = Bundle().apply { putBoolean("ARG_IN_DIALOG_MODE", inDialogMode) }
            }
    }
}
