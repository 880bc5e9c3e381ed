/*
 * Shows Selectable items as icon-and-text rows, with at most one selected row. The adapter owns a
 * copy of the list given to setItems and keeps the selected item separately. Binding compares each
 * row to it with equality, and a tap updates the selection, refreshes the affected rows and then
 * notifies the callback.
 */
package app.menu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconTextBinding
import app.extensions.loadImage
import selection.Selectable

class MenuAdapter(private val onItemSelected: (item: Selectable) -> Unit) :
        RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    private val items = mutableListOf<Selectable>()
    private var selectedItem: Selectable? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MenuViewHolder(IconTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    override fun getItemCount() = items.size
    override fun onBindViewHolder(holderMenu: MenuViewHolder, position: Int) = bindItem(holderMenu, position)

    private fun bindItem(holder: MenuViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item, item == selectedItem)
    }

    /**
     * A null list empties the adapter. The whole list is redrawn because no diff is computed.
     */
    fun setItems(items: List<Selectable>?) {
        this.items.clear()
        this.items.addAll(items ?: emptyList())
        notifyDataSetChanged()
    }

    /**
     * Only the previous and new rows are refreshed, so the rest keep their binding. A null on
     * either side skips that notification.
     */
    fun setSelectedItem(item: Selectable?) {
        val old = selectedItem
        selectedItem = item

        old?.let {
            val oldIndex = items.indexOf(it)
            notifyItemChanged(oldIndex)
        }

        item?.let {
            val index = items.indexOf(it)
            notifyItemChanged(index)
        }
    }

    inner class MenuViewHolder(private val binding: IconTextBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Selectable, isSelected: Boolean) {
            // Visibility is reset to VISIBLE before each field because holders are reused and may
            // still be hidden from an earlier item.
            binding.itemTitle.visibility = View.VISIBLE
            when (val title = item.itemTitle) {
                null -> binding.itemTitle.visibility = View.GONE
                else -> binding.itemTitle.text = title
            }

            binding.itemSubtitle.visibility = View.VISIBLE
            when (val subtitle = item.itemSubtitle) {
                null -> binding.itemSubtitle.visibility = View.GONE
                else -> binding.itemSubtitle.text = subtitle
            }

            binding.itemImage.visibility = View.VISIBLE
            // A URL wins over a resource id, and the image is hidden only when both are null.
            when (val image = item.itemImageUrl) {
                null -> when (val image = item.itemImageRes) {
                    null -> binding.itemImage.visibility = View.GONE
                    else -> binding.itemImage.setImageResource(image)
                }
                else -> binding.itemImage.loadImage(false, image)
            }

            binding.dividerView.isActivated = isSelected

            binding.root.setOnClickListener {
                setSelectedItem(item)
                onItemSelected.invoke(item)
            }
        }

    }
}
