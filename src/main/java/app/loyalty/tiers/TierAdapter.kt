/*
 * Renders loyalty tiers as list rows, each tinted in its tier colour and marked with a locked or
 * unlocked icon. ListAdapter diffs each submitted list of TierDetails. Rows are inflated from
 * TextPairImageBinding and filled by TierViewHolder.bind after bindItem sets their side margins.
 */
package app.loyalty.tiers

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setGone
import app.extensions.setVisible
import app.resources3.DimenIds
import app.resources3.DrawableIds
import app.ui.binding.TextPairImageBinding

internal class TierAdapter
    : ListAdapter<TierDetails, TierAdapter.TierViewHolder>(object : DiffUtil.ItemCallback<TierDetails>() {
    override fun areContentsTheSame(oldItem: TierDetails, newItem: TierDetails): Boolean {
        return oldItem == newItem
    }

    // Items match only when they are the same instance, so rows from a newly built list compare as
    // new items and not as updated ones.
    override fun areItemsTheSame(oldItem: TierDetails, newItem: TierDetails): Boolean {
        return oldItem === newItem
    }
}) {
    private var onTierClick = fun(details: TierDetails) {

    }

    private fun bindItem(holder: TierViewHolder, position: Int) {
        // The cast needs the parent to give rows margin-capable layout params; the side margin is
        // set again on every bind, with zero top and bottom.
        val params = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        val spacing = holder.itemView.resources.getDimensionPixelSize(DimenIds.tierItemMargin)
        params.setMargins(spacing, 0, spacing, 0)
        holder.itemView.layoutParams = params
        holder.bind(getItem(position), onTierClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TierViewHolder {
        val binding = TextPairImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TierViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TierViewHolder, position: Int) = bindItem(holder, position)

    inner class TierViewHolder(
        private val binding: TextPairImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(details: TierDetails, onclickListener: (TierDetails) -> Unit) {
            // tint is a colour resource id; it is resolved here to a colour int, which is then
            // shared by the status text, value text, caption and icon.
            val tint = ContextCompat.getColor(binding.root.context, details.tint)
            binding.statusText.text = details.name
            binding.statusText.setTextColor(tint)

            // Benefits show one per line; an empty list leaves the label blank.
            binding.labelText.text = details.benefits.joinToString(separator = "\n")
            binding.valueText.setTextColor(tint)
            // The caption shows the points text when it is present and is hidden entirely when
            // points is null.
            details.points?.let {
                binding.captionText.setVisible()
                binding.captionText.text = details.points
                binding.captionText.setTextColor(tint)
            } ?: binding.captionText.setGone()


            if (details.isLocked) {
                binding.iconView.setImageResource(DrawableIds.lockedIcon)
            } else {
                binding.iconView.setImageResource(DrawableIds.unlockedIcon)
            }
            binding.iconView.imageTintList = ColorStateList.valueOf(tint)
        }
    }
}
