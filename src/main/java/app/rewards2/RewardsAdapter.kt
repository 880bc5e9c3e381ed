/*
 * Binds reward rows into a RecyclerView: setRewards flattens a Rewards object into one list, and
 * each bound row shows the title, an unlocked or locked icon, and either an unlocked note or a
 * points threshold. Row clicks go to a listener the host sets.
 */
package app.rewards2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.booking.support.NumberFormatter
import app.extensions.setVisible
import app.resources3.DimenIds
import app.resources3.DrawableIds
import app.resources3.StringResources
import app.ui.binding.DualTextImageBinding
import com.renrinex.base.models.loyalty.Reward
import com.renrinex.base.models.loyalty.Rewards

/**
 * Shows the unlocked reward, when there is one, at position 0, then the upcoming rewards. The
 * list is empty until setRewards, which redraws it.
 */
class RewardsAdapter : RecyclerView.Adapter<RewardsAdapter.RewardViewHolder>() {
    /**
     * Read only in bindItem; items starts empty, so no row binds before setRewards assigns this.
     */
    private lateinit var rewards: Rewards
    private var items: List<Reward> = emptyList()

    /**
     * Drops clicks until setOnItemClickListener replaces it.
     */
    private var onItemClickListener: (reward: Reward) -> Unit = { ignore(it) }

    inner class RewardViewHolder(private val binding: DualTextImageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(reward: Reward, isUnlocked: Boolean, position: Int, onclickListener: (reward: Reward) -> Unit) {
            // The listener is captured at bind time, so a listener set later reaches only rows
            // bound after it.
            itemView.setOnClickListener { onclickListener.invoke(reward) }

            binding.trailingText.text = reward.title
            if (isUnlocked) {
                binding.trailingImage.setImageResource(DrawableIds.unlockedReward)
                binding.subtitleText.text = itemView.context.getString(StringResources.rewardUnlocked)
            } else {
                binding.trailingImage.setImageResource(DrawableIds.lockedReward)
                // Falls back from triggerPoints to the tier's pointsRangeFrom, then 0; a null
                // triggerPoints with a tier starting at 500 shows 500.
                val points = reward.triggerPoints ?: reward.tier?.pointsRangeFrom ?: 0
                binding.subtitleText.text = itemView.context.getString(StringResources.rewardPoints, NumberFormatter.formatNumber(points))
            }
            // The leading image shows only on the row at position 1; INVISIBLE keeps its space in
            // other rows.
            if (position == 1) {
                binding.leadingImage.setVisible()
            } else {
                binding.leadingImage.visibility = View.INVISIBLE
            }
        }
    }

    fun bindItem(holder: RewardViewHolder, position: Int) {
        // Margins are set again on every bind, since recycled views may reach here from any
        // position.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        val margin = holder.itemView.resources.getDimensionPixelSize(DimenIds.rewardItemMargin)
        params.setMargins(margin, 0, margin, 0)
        holder.itemView.layoutParams = params

        // Position 0 is the unlocked reward only when one exists, matching setRewards, which puts
        // it first.
        if (position == 0 && rewards.unlocked != null) {
            holder.bind(items[position], true, position, onItemClickListener)
        } else {
            holder.bind(items[position], false, position, onItemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
        val binding = DualTextImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RewardViewHolder(binding)
    }

    fun setRewards(rewards: Rewards) {
        this.rewards = rewards

        val rewardList: MutableList<Reward> = mutableListOf()

        if (rewards.unlocked != null) rewardList.add(rewards.unlocked!!)
        rewardList.addAll(rewards.upcoming)

        items = rewardList
        // Redraws all rows, since the whole list may have changed.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onclickListener: (reward: Reward) -> Unit) {
        this.onItemClickListener = onclickListener
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RewardViewHolder, position: Int) = bindItem(holder, position)

    private fun ignore(reward: Reward) {}
}
