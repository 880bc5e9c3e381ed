/*
 * Shows delivery options as a single-choice list of VerticalSelectionItem views. The adapter holds
 * selectedItem, and each bind marks a row selected when its model equals that value. Tapping an
 * unselected row calls selectItem, which notifies the old and new rows so both rebind with the new
 * selection.
 */
package di.injection

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.selection.model.VerticalSelectionItemModel
import com.renrinex.component_library.molecules.lists.verticalselection.VerticalSelectionItem

internal class DeliveryOptionAdapter :
    ListAdapter<VerticalSelectionItemModel, DeliveryOptionAdapter.DeliveryOptionViewHolder>(
        DeliveryOptionAdapter.DeliveryOptionDiffCallback.DIFF_CALLBACK
    ) {

    /**
     * Readable from outside but changed only through selectItem.
     */
    var selectedItem: VerticalSelectionItemModel? = null
        private set

    override fun onBindViewHolder(holder: DeliveryOptionViewHolder, position: Int) {
        with(currentList[position]) {
            holder.bind(this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryOptionViewHolder {
        val item = VerticalSelectionItem(parent.context)
        return DeliveryOptionViewHolder(item)
    }

    fun selectItem(model: VerticalSelectionItemModel?) {
        selectedItem?.let {
            // Rebinds the previously selected row so it loses its selected look. indexOf matches
            // by equals.
            notifyItemChanged(currentList.indexOf(it))
        }
        model?.let {
            notifyItemChanged(currentList.indexOf(it))
        }
        // Assigned after the notifications. The rebinds they schedule run later, in the layout
        // pass, so they see the new value.
        selectedItem = model
    }

    internal inner class DeliveryOptionViewHolder(
        private val item: VerticalSelectionItem
    ) : RecyclerView.ViewHolder(item) {

        fun bind(model: VerticalSelectionItemModel) {
            with(item) {
                setData(model)
                val isSelectedItem = (model == selectedItem)
                isSelected = isSelectedItem
                if (isSelectedItem) {
                    // The selected row has no listener, so tapping it again does nothing and the
                    // UI cannot clear the selection.
                    setOnClickListener(null)
                    return
                }
                setOnClickListener {
                    selectItem(model)
                }
            }
        }
    }

    internal class DeliveryOptionDiffCallback private constructor() :
        DiffUtil.ItemCallback<VerticalSelectionItemModel>() {

        override fun areItemsTheSame(oldItem: VerticalSelectionItemModel, newItem: VerticalSelectionItemModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: VerticalSelectionItemModel, newItem: VerticalSelectionItemModel): Boolean {
            // Items are matched by equality, but contents are compared by title alone.
            return oldItem.title == newItem.title
        }

        companion object {
            val DIFF_CALLBACK = DeliveryOptionDiffCallback()
        }
    }
}
