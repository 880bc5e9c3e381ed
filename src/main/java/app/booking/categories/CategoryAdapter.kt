/*
 * Shows each Category as a list row with its name, an optional pricing label and an image whose
 * height follows a fixed ratio to a computed width, and passes row taps to a listener. The base
 * adapter is given the row layout; createViewHolder and bindItem pass each row to ViewHolder,
 * whose bind fills the views.
 */
package app.booking.categories

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemListAdapter
import app.log.ViewUtils
import app.resources3.DimenIds
import app.resources3.ResourceIds
import app.resources3.ViewIds2
import com.renrinex.base.models.category.Category

internal class CategoryAdapter(
    private val imageRatio: Float,
    private val listener: OnCategoryClickListener
): ItemListAdapter<Category, CategoryAdapter.ViewHolder>(ResourceIds.category3_layout) {

    override fun createViewHolder(view: View): ViewHolder {
        return ViewHolder(view)
    }

    override fun bindItem(item: Category, holder: ViewHolder) {
        holder.bind(item)
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(category: Category)
    }

    internal inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        // region Views
        private val nameView: TextView = itemView.requireViewById(ViewIds2.categoryName)
        private val pricingView: TextView = itemView.requireViewById(ViewIds2.categoryPricing)
        private val imageView: ImageView = itemView.requireViewById(ViewIds2.categoryImage)
        // endregion

        fun bind(category: Category) {
            nameView.text = category.name

            // A null or empty price hides the label with GONE so it takes no space; the else
            // branch sets VISIBLE again, because a recycled holder may have been hidden by an
            // earlier item.
            if (category.fromPricing.isNullOrEmpty()) {
                pricingView.visibility = View.GONE
            } else {
                pricingView.text = category.fromPricing
                pricingView.visibility = View.VISIBLE
            }

            itemView.run {
                // Screen width minus three grid spacings, halved: with 1080 px and a 24 px
                // spacing, (1080 - 72) / 2 = 504, so an imageRatio of 0.75 gives a 378 px image
                // height.
                val width = (resources.displayMetrics.widthPixels - resources.getDimensionPixelSize(
                    DimenIds.categoryGridSpacing
                ) * 3) / 2

                // Clears the image a recycled holder showed for an earlier item before the new one
                // loads.
                imageView.setImageResource(0)
                ViewUtils.loadImageForView(itemView, category.imageUrl, imageView)
                imageView.layoutParams.height = (imageRatio * width).toInt()

                // Set on every bind so the click reports the category this row now holds.
                setOnClickListener {
                    listener.onCategoryClick(category)
                }
            }
        }
    }
}
