/*
 * Shows lists of categories as rows, each made of a header item and a nested list driven by
 * CategoryAdapter. Every row holder attaches the same lazily created CategoryAdapter in its init,
 * so all rows share one inner adapter, and each bind submits its categories into that shared
 * instance. bind splits a row's list so that an odd last category fills the header and the rest go
 * to the inner list. Header taps and inner item taps both reach the one listener given to the
 * constructor.
 */
package app.di.providers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.renrinex.base.models.category.Category
import app.ui.binding.HeaderListBinding
import app.extensions.loadImageWithPlaceholder
import app.list.ItemViewHolder
import app.resources3.ResourceIds

class CategoryRowAdapter(
    private val listener: CategoryAdapter.CategoryClickListener
) : ListAdapter<List<Category>, CategoryRowAdapter.CategoryRowViewHolder>(CategoryRowDiffCallback) {
    /**
     * Created on first access, which is the first holder's init, and then reused by every row.
     */
    private val categoryAdapter by lazy { createCategoryAdapter() }

    object CategoryRowDiffCallback : DiffUtil.ItemCallback<List<Category>>() {
        /**
         * Both checks use list equality, which compares elements in order with their equals. A row
         * whose categories differ in any way is therefore treated as a different item and
         * replaced, not rebound.
         */
        override fun areItemsTheSame(oldItem: List<Category>, newItem: List<Category>) = newItem hasSameContent oldItem

        override fun areContentsTheSame(oldItem: List<Category>, newItem: List<Category>) = newItem hasSameRow oldItem

        private infix fun List<Category>.hasSameContent(that: List<Category>): Boolean =
            this == that

        private infix fun List<Category>.hasSameRow(that: List<Category>): Boolean =
            this == that
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryRowViewHolder {
        val binding = HeaderListBinding.bind(
            LayoutInflater.from(parent.context).inflate(ResourceIds.item_category_row, parent, false)
        )
        return CategoryRowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryRowViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    inner class CategoryRowViewHolder(private val binding: HeaderListBinding) : ItemViewHolder(binding.root) {
        init {
            // Runs once per holder; every holder gets the same adapter instance.
            binding.itemList.adapter = categoryAdapter
        }

        private fun bindCategory(category: Category) {
            with(binding.headerBinding) {
                label.text = category.name
                icon.setImageResource(0)
                icon.loadImageWithPlaceholder(category.imageUrl)
                root.setOnClickListener { dispatchClick(category, it) }
            }
        }

        fun bind(categories: List<Category>) {
            // With an odd count the last category goes into the header, the rest fill the list in pairs
            val leftOverCount = categories.size % 2
            // Example: with 5 categories, leftOverCount is 1, the header shows the fifth and
            // take(4) sends the first four to the inner list. With 4 categories, or none, the
            // header is hidden and all of them are submitted.
            val hasLeftOver = leftOverCount == 1

            if (hasLeftOver) {
                bindCategory(categories.last())
            }

            // When hidden, the header keeps whatever text and image an earlier bind left in it.
            binding.headerBinding.root.isVisible = hasLeftOver

            // The submitted count is always even.
            categoryAdapter.submitList(categories.take(categories.size - leftOverCount))
        }

        private fun dispatchClick(category: Category, view: View) {
            listener.onCategoryClick(category)
        }
    }

    private fun createCategoryAdapter(): CategoryAdapter =
        CategoryAdapter(listener)
}
