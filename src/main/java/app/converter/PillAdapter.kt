/*
 * Shows PillModel items as Pill views in a RecyclerView with single selection. Clicking a pill
 * clears isSelected on every current item, marks the clicked one, rebinds all rows and then
 * reports the model to onPillClicked.
 */
package app.converter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.component_library.molecules.lists.pills.Pill

class PillAdapter(
    private val onPillClicked: ((PillModel) -> Unit)
) : ListAdapter<PillModel, PillAdapter.PillViewHolder>(PillDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PillViewHolder {
        val pill = Pill(parent.context)
        return PillViewHolder(pill)
    }

    override fun onBindViewHolder(holder: PillViewHolder, position: Int) {
        val model = getItem(position)
        holder.bind(model)
    }

    inner class PillViewHolder(private val pill: Pill) : RecyclerView.ViewHolder(pill) {

        fun bind(model: PillModel) {
            pill.setData(model)
            pill.setOnClickListener {
                // Only the clicked pill stays selected
                currentList.forEach {
                    it.isSelected = false
                }
                model.isSelected = true
                // Selection is changed on the models in place rather than through submitList, so
                // every row is rebound by hand.
                notifyDataSetChanged()
                onPillClicked.invoke(model)
            }
        }
    }

    class PillDiffCallback : DiffUtil.ItemCallback<PillModel>() {
        override fun areItemsTheSame(oldItem: PillModel, newItem: PillModel): Boolean {
            // Items count as the same only when every field is equal, so a changed title or
            // selection state is treated as a removal plus an insertion.
            return areContentsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItem: PillModel, newItem: PillModel): Boolean {
            return oldItem == newItem
        }
    }
}
