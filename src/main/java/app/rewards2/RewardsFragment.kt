/*
 * Hosts the rewards list screen: the list gets a RewardsAdapter, a tapped row logs a tracking
 * event and opens a RewardDetailsDialog, and the footer text opens reward history. Rewards come in
 * through setRewards, which keeps the reference for click tracking and passes it to the adapter.
 */
package app.rewards2

import android.view.View
import rewarddetails.RewardDetailsDialog
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.rewards.RewardHistoryFragment
import app.ui.BaseFragment
import app.ui.binding.ListScreenBinding2
import com.renrinex.base.models.loyalty.Reward
import com.renrinex.base.models.loyalty.Rewards
import app.fragment.ext.getRepositoryComponent

class RewardsFragment : BaseFragment<ListScreenBinding2>(ResourceIds.fragmentRewards) {

    private val adapter: RewardsAdapter = RewardsAdapter()
    private var rewards: Rewards? = null

    companion object {
        fun create(): RewardsFragment = RewardsFragment()
    }

    private fun onRewardSelected(reward: Reward) {
        // A row counts as unlocked when its id equals the stored unlocked reward's id; otherwise
        // it is tracked as upcoming.
        if (rewards?.unlocked?.id == reward.id) {
            trackingClient.track(StringResources.unlockedRewardSelected)
        } else {
            trackingClient.track(StringResources.upcomingRewardSelected)
        }

        RewardDetailsDialog
            .newInstance(reward)
            .show(activityFragmentManager)
    }

    private fun onButtonClick(view: View) {
        goTo(RewardHistoryFragment.create())
    }

    override fun initViews() {
        getRepositoryComponent().injectRewards(this)
    }

    override fun onViewReady() {
        binding.list.adapter = adapter
        adapter.setOnItemClickListener { reward -> onRewardSelected(reward) }
        binding.footerText.setOnClickListener { onButtonClick(it) }
    }

    override fun createBinding(view: View) = ListScreenBinding2.bind(view)

    /**
     * Works before onViewReady, since the adapter exists from construction; rows appear once the
     * list is attached.
     */
    fun setRewards(rewards: Rewards) {
        this.rewards = rewards
        adapter.setRewards(rewards)
    }
}
