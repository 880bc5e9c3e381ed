/*
 * Shows basket discounts as a list of cards followed by one footer row for adding a discount,
 * diffing item lists by id and content. DiscountItemViewHolder renders each discount and reports
 * taps through DiscountListener.onDiscountSelected, while DiscountFooterViewHolder reports taps as
 * onAddDiscount. The adapter holds the current selection: setSelectedItem asks for the old and new
 * rows to be rebound, and bind then marks a card activated by comparing its item with that shared
 * selection. View type 200 picks the footer both when creating and when binding holders, and every
 * other type is a discount row.
 */
package app.di.provider

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.extensions.loadImageWithPlaceholder
import app.extensions.setGone
import app.extensions.setVisible
import app.list.ItemViewHolder
import app.list.QueuedDiffAdapter
import app.resources3.ColorIds
import app.resources3.DrawableIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds2
import com.renrinex.base.models.basket.BasketDiscountItem
import com.renrinex.component_library.molecules.lists.Lists1LineDefault

class DiscountItemAdapter(
    private val listener: DiscountListener
) : QueuedDiffAdapter<BasketDiscountItem, ItemViewHolder>() {

    interface DiscountListener {
        fun onDiscountSelected(item: BasketDiscountItem)
        fun onAddDiscount()
    }

    /**
     * Changed only through setSelectedItem; bind compares it by reference, so an equal but
     * separately built item does not show as selected.
     */
    var selectedItem: BasketDiscountItem? = null
        private set

    override fun areItemsTheSame(oldItem: BasketDiscountItem, newItem: BasketDiscountItem): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Every displayed field is compared, so a change to any of them rebinds the row; the selection
     * held by the adapter is not part of this check and is refreshed by setSelectedItem instead.
     */
    override fun areContentsTheSame(oldItem: BasketDiscountItem, newItem: BasketDiscountItem): Boolean {
        return oldItem.id == newItem.id &&
            oldItem.type == newItem.type &&
            oldItem.isAvailable == newItem.isAvailable &&
            oldItem.isSelected == newItem.isSelected &&
            oldItem.title == newItem.title &&
            oldItem.imageUrl == newItem.imageUrl &&
            oldItem.description == newItem.description &&
            oldItem.localisedExpiryDate == newItem.localisedExpiryDate &&
            oldItem.isExpiringSoon == newItem.isExpiringSoon
    }

    override fun hasHeader(): Boolean = false

    override fun hasFooter(): Boolean = true

    inner class DiscountItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
        private val card: View = itemView.findViewById(ViewIds2.discountCard)
        private val image: ImageView = itemView.findViewById(ViewIds2.discountImage)
        private val title: TextView = itemView.findViewById(ViewIds2.discountTitle)
        private val description: TextView = itemView.findViewById(ViewIds2.discountDescription)
        private val expiry: TextView = itemView.findViewById(ViewIds2.discountExpiry)
        /**
         * Taken from the freshly inflated views before any bind alters them, so an available item
         * can restore the original look on a holder recycled from an unavailable one.
         */
        private val defaultTitleColors = title.textColors
        private val defaultDescriptionColors = description.textColors
        private val defaultCardBackground = card.background

        fun bind(item: BasketDiscountItem) {
            card.isActivated = selectedItem === item

            if (item.imageUrl.isNullOrEmpty()) {
                image.setGone()
            } else {
                // Clears any image left from the previous item of a recycled holder before the new
                // URL is loaded.
                image.setImageResource(0)
                image.loadImageWithPlaceholder(item.imageUrl)
                image.setVisible()
            }

            if (item.title.isNullOrEmpty()) {
                title.setGone()
            } else {
                title.text = item.title
                title.setVisible()
            }

            if (item.description.isNullOrEmpty()) {
                description.setGone()
            } else {
                description.text = item.description
                description.setVisible()
            }

            if (item.localisedExpiryDate.isNullOrEmpty()) {
                expiry.setGone()
            } else {
                expiry.text = itemView.context.getString(
                    StringResources.expiryFormat,
                    item.localisedExpiryDate
                )
                // Sets the warning or default colour here, but for an unavailable item
                // applyUnavailableStyle runs afterwards and replaces it with the dimmed colour.
                expiry.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        if (item.isExpiringSoon) ColorIds.expiryWarning else ColorIds.expiryDefault
                    )
                )
                expiry.setVisible()
            }

            if (!item.isAvailable) {
                applyUnavailableStyle()
            } else {
                title.setTextColor(defaultTitleColors)
                description.setTextColor(defaultDescriptionColors)
                card.background = defaultCardBackground
            }

            itemView.setOnClickListener { listener.onDiscountSelected(item) }
        }

        private fun applyUnavailableStyle() {
            val dimColor = ContextCompat.getColor(itemView.context, ColorIds.unavailableText)
            title.setTextColor(dimColor)
            description.setTextColor(dimColor)
            expiry.setTextColor(dimColor)
            card.background = ContextCompat.getDrawable(
                itemView.context,
                DrawableIds.unavailableCardBackground
            )
        }
    }

    inner class DiscountFooterViewHolder(view: View) : ItemViewHolder(view) {
        private val root: View = view
        private val addDiscountRow: Lists1LineDefault = root.findViewById(ViewIds2.addDiscountRow)

        fun bind() {
            addDiscountRow.setIconDrawable(DrawableIds.addIcon)
            addDiscountRow.setText(StringResources.addDiscount)
            addDiscountRow.setShowDivider(false)
            addDiscountRow.setOnClickListener { listener.onAddDiscount() }
        }
    }

    /**
     * Notifies the previously selected row and the new one by their index in items, found by
     * equality, then stores the selection; passing null only refreshes the old row.
     */
    fun setSelectedItem(item: BasketDiscountItem?) {
        val previous = selectedItem
        if (previous != null) {
            notifyItemChanged(items.indexOf(previous))
        }
        if (item != null) {
            notifyItemChanged(items.indexOf(item))
        }
        selectedItem = item
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // 200 is the view type of the footer row
        if (holder.itemViewType == 200) {
            holder as DiscountFooterViewHolder
            holder.bind()
            return
        }

        holder as DiscountItemViewHolder

        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Any view type other than 200 is treated as a discount row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        if (viewType != 200) {
            val view = inflateView(parent, ResourceIds.layoutDiscountItem)
            return DiscountItemViewHolder(view)
        }

        val view = inflateView(parent, ResourceIds.layoutDiscountFooter)
        return DiscountFooterViewHolder(view)
    }
}
