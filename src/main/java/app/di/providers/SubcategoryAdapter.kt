/*
 * Shows categories as a title, an optional description and an image, and reports taps to a
 * SubcategoryClickListener. It builds on QueuedDiffAdapter: it supplies the two diff hooks,
 * declares no header or footer, and binds each holder from getItem(position). Here item identity
 * compares description, name, child type and image URL, while content equality compares only stub.
 * Each holder looks up its three views once and rebinds them, and the click handler, on every
 * bind.
 */
package app.di.providers

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.renrinex.base.models.category.Category
import app.extensions.loadImageWithPlaceholder
import app.extensions.setGone
import app.extensions.setVisible
import app.list.ItemViewHolder
import app.list.QueuedDiffAdapter
import app.resources3.ResourceIds
import app.resources.ViewIds

class SubcategoryAdapter(
    private val listener: SubcategoryClickListener
) : QueuedDiffAdapter<Category, SubcategoryAdapter.SubcategoryViewHolder>() {

    interface SubcategoryClickListener {
        fun onCategoryClick(category: Category)
    }

    /**
     * Example: a category renamed under the same stub fails this check and is handled as a
     * different item.
     */
    override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean {
        return oldItem.hasSameContent(newItem)
    }

    /**
     * Items whose stubs match count as unchanged, whatever their other fields hold.
     */
    override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean {
        return oldItem.hasSameStub(newItem)
    }

    override fun hasHeader(): Boolean {
        return false
    }

    override fun hasFooter(): Boolean {
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubcategoryViewHolder {
        val view = inflateView(parent, ResourceIds.item_subcategory)
        return SubcategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SubcategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SubcategoryViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * Looked up once per holder and reused on every later bind.
         */
        private val titleView: TextView = itemView.findViewById(ViewIds.subcategory_title)
        private val descriptionView: TextView = itemView.findViewById(ViewIds.subcategory_description)
        private val imageView: ImageView = itemView.findViewById(ViewIds.subcategory_image)

        private fun bindDescription(description: String?) {
            // Null and empty both hide the view. The else branch shows it again, because a
            // recycled holder may have hidden it for an earlier category.
            if (description.isNullOrEmpty()) {
                descriptionView.setGone()
            } else {
                descriptionView.text = description
                descriptionView.setVisible()
            }
        }

        private fun bindImage(url: String?) {
            // Clearing first stops a recycled holder from showing the previous image while the new
            // one loads.
            imageView.setImageResource(0)
            imageView.loadImageWithPlaceholder(url)
        }

        fun bind(category: Category) {
            titleView.text = category.name
            bindDescription(category.descriptionShort)
            bindImage(category.imageUrl)

            // Set again on each bind so that the handler passes the category now shown.
            itemView.setOnClickListener {
                dispatchClick(category, it)
            }
        }

        private fun dispatchClick(category: Category, view: View) {
            listener.onCategoryClick(category)
        }
    }

    /**
     * Infix helpers used by the two diff hooks above; they compare fields directly, not whole
     * objects.
     */
    private infix fun Category.hasSameContent(that: Category): Boolean =
        descriptionShort == that.descriptionShort &&
                name == that.name &&
                childType == that.childType &&
                imageUrl == that.imageUrl

    private infix fun Category.hasSameStub(that: Category): Boolean =
        stub == that.stub
}
