/*
 * Shows a mixed list in which Date items become text header rows and Reward items become tappable
 * cards. getItemViewType maps each item's class to a view type, onCreateViewHolder picks the
 * binding from that type, and onBindViewHolder dispatches on the holder's class and casts the item
 * to match. The click callback is stored in the adapter and handed to each reward row when it
 * binds. Diffing treats equal items as the same row, and only the identical instance as unchanged.
 */
package app.rewards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setGone
import app.extensions.setVisible
import com.renrinex.base.models.loyalty.Reward
import app.ui.binding.ProfileCardBinding
import app.ui.binding.TextOnlyBinding
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale

internal class RewardHistoryAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(RewardHistoryAdapter.RewardHistoryDiffCallback.DIFF_CALLBACK) {

    private val headerViewType = 1
    private val rewardViewType = 2

    private var onClickListener: (Reward) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than rewardViewType, including the 0 given to unknown items, gets a text
        // header holder.
        return if (viewType == rewardViewType) {
            val binding = ProfileCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            RewardViewHolder(binding)
        } else {
            val binding = TextOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DateHeaderViewHolder(binding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Dates map to 1, Rewards to 2, and anything else to 0.
        return when (getItem(position)) {
            is Date -> headerViewType
            is Reward -> rewardViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DateHeaderViewHolder -> holder.bindDate(getItem(position) as Date?)
            is RewardViewHolder -> holder.bind(getItem(position) as Reward, onClickListener)
        }
    }

    /**
     * Each row captures the listener when it binds, so rows already bound keep the old lambda
     * until they rebind.
     */
    fun setOnClickListener(onclickListener: (Reward) -> Unit) {
        this.onClickListener = onclickListener
    }

    internal inner class DateHeaderViewHolder(
        private val binding: TextOnlyBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindDate(date: Date?) {
            // A null date clears the text. Otherwise the date is written as a two-digit day, full
            // month name and four-digit year, with month names from the default locale.
            binding.textView.text = date?.let { SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(it) }
        }
    }

    internal inner class RewardViewHolder(
        private val binding: ProfileCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(reward: Reward, onclickListener: (Reward) -> Unit) {
            // Holders are recycled, so the listener is replaced on every bind to point at the
            // current reward.
            binding.root.setOnClickListener { onclickListener(reward) }
            binding.subtitleView.text = reward.title
            val expireAt = reward.expireAt
            // The badge shows only when expiry is strictly before now; a null or future expiry
            // hides it. Both branches set visibility so a recycled row does not keep a stale
            // badge.
            if (expireAt != null && expireAt.before(Date.from(Instant.now()))) {
                binding.badgeView.setVisible()
            } else {
                binding.badgeView.setGone()
            }
        }
    }

    /**
     * The private constructor leaves DIFF_CALLBACK as the single shared instance.
     */
    internal class RewardHistoryDiffCallback private constructor() : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Contents count as equal only for the same instance, so an equal but newly built item
            // is treated as changed and rebound.
            return oldItem === newItem
        }

        companion object {
            val DIFF_CALLBACK = RewardHistoryDiffCallback()
        }
    }
}
