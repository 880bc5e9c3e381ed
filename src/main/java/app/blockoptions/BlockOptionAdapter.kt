/*
 * Shows BlockOptionModel rows as BlockOption views and keeps one row selected. Once selectedItem
 * is set, it alone decides which row is selected; before that, each model's own isSelected flag
 * decides. A click on an enabled, unselected row stores that row in selectedItem, whose observer
 * rebinds the rows around the old and new positions, and then passes the model to
 * onBlockOptionClicked.
 */
package app.blockoptions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.component_library.molecules.lists.blockoptions.BlockOption
import kotlin.properties.Delegates

class BlockOptionAdapter(private val onBlockOptionClicked: (BlockOptionModel) -> Unit)
    : ListAdapter<BlockOptionModel, BlockOptionAdapter.ViewHolder>(DiffCallback()) {

    /**
     * If there is no old value, the first model flagged isSelected is used, or null if none is.
     * This lets a preselected row redraw on the first click. Example: with four rows, row 1
     * preselected and row 3 clicked, the indexes are 1, 0, 2, 3 and 4; index 4 is out of range, so
     * rows 0 to 3 rebind.
     */
    var selectedItem: BlockOptionModel? by Delegates.observable<BlockOptionModel?>(null) { _, oldValue, newValue ->
        notifyItemsAround(
            oldValue?.let { currentList.indexOf(oldValue) }
                ?: currentList.indexOfFirst { it.isSelected }.takeIf { it >= 0 },
            newValue?.let { currentList.indexOf(newValue) }
        )
    }

    // Neighbours are refreshed too, since an item's look depends on the next item's selection.
    private fun notifyItemsAround(oldIndex: Int?, newIndex: Int?) {
        // A set, so an index shared by the old and new ranges is notified only once.
        val indexes = LinkedHashSet<Int>()
        oldIndex?.let {
            indexes.add(it)
            indexes.add(it - 1)
            indexes.add(it + 1)
        }
        newIndex?.let {
            indexes.add(it)
            indexes.add(it - 1)
            indexes.add(it + 1)
        }
        indexes.filter { it >= 0 && it < currentList.size }
            .forEach(::notifyItemChanged)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(BlockOption(parent.context))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder internal constructor(
        private val blockOption: BlockOption
    ) : RecyclerView.ViewHolder(blockOption) {
        fun bind(model: BlockOptionModel) {
            val isSelected = selectedItem?.equals(model) ?: model.isSelected
            // isLastItem must come first: && stops there on the last row, so isNextSelected never
            // reads past the end of currentList.
            blockOption.bind(model, !isLastItem() && !isSelected && !isNextSelected(), isSelected)
            // The listener is set on every bind and keeps this bind's isSelected. A selection
            // change rebinds the affected rows, which refreshes it.
            blockOption.setOnClickListener {
                if (isSelected.not() and model.isEnabled) {
                    selectedItem = model
                    onBlockOptionClicked(model)
                }
            }
        }

        private fun isLastItem() = (currentList.lastIndex == adapterPosition)

        private fun isNextSelected(): Boolean {
            return currentList[adapterPosition + 1].let { selectedItem?.equals(it) ?: it.isSelected }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<BlockOptionModel>() {
        override fun areItemsTheSame(
            oldItem: BlockOptionModel,
            newItem: BlockOptionModel
        ): Boolean {
            return isSameItem(oldItem, newItem)
        }

        override fun areContentsTheSame(
            oldItem: BlockOptionModel,
            newItem: BlockOptionModel
        ): Boolean {
            return isSameContent(oldItem, newItem)
        }

        /**
         * Identity and content both use full data-class equality, so DiffUtil treats any changed
         * field as a removal and an insertion rather than a change.
         */
        private fun isSameItem(oldItem: BlockOptionModel, newItem: BlockOptionModel): Boolean {
            return oldItem == newItem
        }

        private fun isSameContent(oldItem: BlockOptionModel, newItem: BlockOptionModel): Boolean {
            return isSameItem(oldItem, newItem)
        }
    }
}
