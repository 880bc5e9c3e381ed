/*
 * Shows the user's reward history. It injects dependencies, observes the view model's state, asks
 * for a load and maps each load state to a loading spinner, a retryable error snackbar, an empty
 * view or the list. On success it truncates creation times to the day, groups rewards by day,
 * orders the groups newest first and flattens them into Date headers each followed by that day's
 * rewards for RewardHistoryAdapter. Tapping a reward opens a details dialog, while the empty
 * view's button starts booking and finishes the host activity.
 */
package app.rewards

import android.view.View
import androidx.fragment.app.viewModels
import app.extensions.setGone
import app.extensions.setVisible
import app.fragment.ext.observeLiveData
import app.fragment.ext.popBackStackImmediately
import app.ui.BaseFragment
import booking5.BookingIntentBuilder
import com.renrinex.base.models.loyalty.Reward
import com.mivobex.R
import com.mivobex.data.preferences.PreferencesManager
import com.mivobex.databinding.FragmentRewardHistoryBinding
import app.rewards.RewardsViewModel.LoadState
import app.rewards.RewardsViewModel.ViewState
import app.fragment.ext.getRepositoryComponent
import navigation.Navigator
import rewarddetails.RewardDetailsDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Controller for displaying rewards
 */
internal class RewardHistoryFragment : BaseFragment<FragmentRewardHistoryBinding>(R.layout.fragment_reward_history) {

    private val viewModel: RewardsViewModel by viewModels { viewModelFactory }

    private val listBinding get() = binding

    override fun initViews() {
        getRepositoryComponent().injectRewardHistory(this)
    }

    override fun onViewReady() {
        super.onViewReady()
        // Observation is set up before the load request, so the states the load produces reach
        // observeViewState.
        subscribeToViewState()
        viewModel.loadRewards()
        setupBackButton()
    }

    override fun createBinding(view: View) = FragmentRewardHistoryBinding.bind(view)

    private fun subscribeToViewState() {
        observeLiveData(viewModel.viewState, ::observeViewState)
    }

    private fun observeViewState(state: ViewState) {
        when (state.loadState) {
            LoadState.Idle -> {
                // do nothing
            }
            LoadState.Error -> {
                listBinding.loading.setGone()
                // The snackbar action retries by calling loadRewards again, which leads back
                // through the Loading state.
                showSnackbarWithAction(getErrorMessageFromErrorCode(state.errorCode)) { viewModel.loadRewards() }
            }
            LoadState.Success -> showRewards(state.rewards)
            LoadState.Loading -> showLoadingState()
        }
    }

    private fun showLoadingState() {
        listBinding.loading.setVisible()
        listBinding.list.setGone()
    }

    private fun showRewards(rewards: List<Reward>) {
        listBinding.loading.setGone()

        // With no rewards the list is not made visible. The button opens booking at the last
        // stored address and then closes the host activity.
        if (rewards.isEmpty()) {
            listBinding.emptyView.setVisible()
            listBinding.button.setOnClickListener {
                Navigator.startIntent(context,
                    BookingIntentBuilder(context).withLocation(PreferencesManager.getInstance().lastAddress)
                )
                activity?.finish()
            }
            return
        }

        listBinding.list.setVisible()

        // A new adapter is built and attached on every successful load.
        RewardHistoryAdapter().apply {
            val items = mutableListOf<Any>()
            val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            rewards
                .map {
                    // Formatting and parsing back drops the time of day in the default time zone,
                    // so a reward made at 14:30 gets 00:00 of that day and shares a group key with
                    // the rest of that day's rewards.
                    val createdAgeDate = it.createdAt?.let { createdAt -> dateFormat.format(createdAt) }

                    it.copy(
                        createdAt = createdAgeDate?.let { dateString ->
                            dateFormat.parse(dateString)
                        }
                    )
                }
                .groupBy {
                    // A null creation time forms its own group. groupBy keeps the incoming order
                    // of rewards within each day.
                    it.createdAt
                }.toList()
                .sortedWith(DateDescendingComparator())
                .forEach { (date, rewards) ->
                    // Rewards without a date follow the dated ones, under no date header.
                    date?.let { items.add(date) }
                    // Each group's rewards are added after its header in their original order.
                    items.addAll(rewards)
                }

            submitList(items)
            listBinding.list.setHasFixedSize(true)
            listBinding.list.adapter = this
            // The listener opens a details dialog for the tapped reward.
            setOnClickListener {
                RewardDetailsDialog.newInstance(it).show(activityFragmentManager)
            }
        }
    }

    private fun setupBackButton() {
        listBinding.topBar.setOnBackClickListener { popBackStackImmediately() }
    }

    internal class DateDescendingComparator : Comparator<Pair<Date?, List<Any>>> {
        override fun compare(left: Pair<Date?, List<Any>>, right: Pair<Date?, List<Any>>): Int {
            // compareValues treats null as smaller than any date, so swapping the arguments sorts
            // days newest first and puts the null group last. For example, if left is the later
            // day, the result is negative and left comes first.
            return compareValues(right.first, left.first)
        }
    }

    companion object {
        fun create(): RewardHistoryFragment = RewardHistoryFragment()
    }
}
