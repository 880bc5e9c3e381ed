/*
 * Shows categories as icon-and-label items and reports taps to a CategoryClickListener.
 * ListAdapter diffs each submitted list with CategoryDiffCallback: items match by stub, and their
 * contents match when description, name, child type and image URL are all equal. Each holder is
 * inflated from item_category, and bind fills the label, reloads the icon and sets a click handler
 * that passes the bound category to the listener.
 */
package app.di.providers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.renrinex.base.models.category.Category
import app.ui.binding.IconLabelBinding
import app.extensions.loadImageWithPlaceholder
import app.list.ItemViewHolder
import app.resources3.ResourceIds

class CategoryAdapter(
    private val listener: CategoryClickListener
) : ListAdapter<Category, CategoryAdapter.CategoryViewHolder>(CategoryDiffCallback) {

    interface CategoryClickListener {
        fun onCategoryClick(category: Category)
    }

    object CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {
        /**
         * Identity rests on stub alone, so a category that keeps its stub but changes its name
         * counts as the same item with changed contents and is rebound in place rather than
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Category, newItem: Category) = oldItem hasSameStub newItem

        override fun areContentsTheSame(oldItem: Category, newItem: Category) = oldItem hasSameContent newItem

        private infix fun Category.hasSameContent(other: Category): Boolean =
            descriptionShort == other.descriptionShort &&
                    name == other.name &&
                    childType == other.childType &&
                    imageUrl == other.imageUrl

        private infix fun Category.hasSameStub(other: Category): Boolean =
            stub == other.stub
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = IconLabelBinding.bind(
            LayoutInflater.from(parent.context).inflate(ResourceIds.item_category, parent, false)
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    inner class CategoryViewHolder(private val binding: IconLabelBinding) :
        ItemViewHolder(binding.root) {

        fun bind(category: Category) {
            with(binding) {
                label.text = category.name
                // The drawable is cleared before loading so that a recycled holder does not keep
                // the previous category's icon.
                icon.setImageResource(0)
                icon.loadImageWithPlaceholder(category.imageUrl)

                // The handler is replaced on every bind so that it captures the category now
                // shown, not the one a recycled holder showed before.
                root.setOnClickListener {
                    dispatchClick(category, it)
                }
            }
        }

        private fun dispatchClick(category: Category, view: View) {
            listener.onCategoryClick(category)
        }
    }
}
