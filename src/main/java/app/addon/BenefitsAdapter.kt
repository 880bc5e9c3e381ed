/*
 * Shows each benefit string as one row by setting it as the title text of an inflated
 * TextImageBinding. The row's image stays as the layout defines it. ListAdapter diffs each
 * submitted list with StringDiffCallback off the main thread, so callers can hand it a fresh list
 * directly.
 */
package app.addon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextImageBinding

class BenefitsAdapter : ListAdapter<String, BenefitsAdapter.BenefitViewHolder>(StringDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TextImageBinding.inflate(inflater, parent, false)
        return BenefitViewHolder(binding)
    }

    /**
     * getItem reads from the most recently committed list, not from the one last passed to
     * submitList while a diff is still running.
     */
    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) = holder.bindBenefit(getItem(position))

    inner class BenefitViewHolder(val binding: TextImageBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindBenefit(benefit: String) {
            binding.titleText.text = benefit
        }
    }
}
