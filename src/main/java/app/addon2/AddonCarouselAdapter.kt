/*
 * Displays a list of AddonModel values in a RecyclerView, one AddonCarouselItem view per entry.
 * onCreateViewHolder builds each view, then onBindViewHolder sizes and spaces it by its position
 * and the list length before AddonViewHolder.bind fills it and wires its clicks. Clicks on the
 * item and on its badge go to two caller-set listeners and are dropped for models that are not
 * available. The setters return the adapter, so calls can be chained.
 */
package app.addon2

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources.DimenResources
import com.renrinex.component_library.molecules.lists.addon_carousel.AddonCarouselItem

internal class AddonCarouselAdapter(
    private val unavailableMessage: String
) : ListAdapter<AddonModel, AddonCarouselAdapter.AddonViewHolder>(object : DiffUtil.ItemCallback<AddonModel>() {

    // Equal models are treated as the same item
    override fun areItemsTheSame(old: AddonModel, new: AddonModel): Boolean = old == new

    // Only the very same instance counts as unchanged content
    override fun areContentsTheSame(old: AddonModel, new: AddonModel): Boolean = old === new
}) {

    // Both listeners start as no-op lambdas; passing null to a setter turns callbacks off, since
    // they are called with ?.invoke.
    private var itemClickListener: ((AddonModel, Int) -> Unit)? = { _, _ -> }
    private var buttonClickListener: ((AddonModel, Int) -> Unit)? = { _, _ -> }

    inner class AddonViewHolder(
        private val item: AddonCarouselItem
    ) : RecyclerView.ViewHolder(item) {

        private fun handleItemClick(model: AddonModel) {
            if (model.isAvailable.not()) return
            // The position is read when the click happens, not captured at bind, so it follows
            // later moves of the holder.
            itemClickListener?.invoke(model, bindingAdapterPosition)
        }

        private fun handleButtonClick(model: AddonModel) {
            if (model.isAvailable.not()) return
            buttonClickListener?.invoke(model, bindingAdapterPosition)
        }

        fun bind(model: AddonModel) {

            item.bind(model, unavailableMessage)
            with(item) {
                // Listeners are set again on every bind so each closure holds the model now shown;
                // a recycled holder would otherwise report its previous model.
                setOnClickListener { handleItemClick(model) }
                binding.badge.setOnClickListener { handleButtonClick(model) }
            }
        }

        fun getItemView() = item
    }

    fun setItemClickListener(listener: ((AddonModel, Int) -> Unit)?) = apply {
        this.itemClickListener = listener
    }

    fun setButtonClickListener(listener: ((AddonModel, Int) -> Unit)?) = apply {
        this.buttonClickListener = listener
    }

    override fun onBindViewHolder(holder: AddonViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder gives every item MarginLayoutParams.
        val lp = holder.getItemView().layoutParams as ViewGroup.MarginLayoutParams

        /**
         * If this is the only item, then this will show on full width, otherwise, will show on 70% of the width
         */

        if (currentList.size == 1) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            // For example, a 1080 px wide screen gives each item 756 px.
            lp.width = (holder.getItemView().resources.displayMetrics.widthPixels * 0.70).toInt()
        }

        /**
         * Setting different margins for first and last item
         */

        when (position) {
            0 -> {
                lp.setMargins(holder.itemView.resources.getDimensionPixelSize(DimenResources.firstItemStartMargin), 0, holder.itemView.resources.getDimensionPixelSize(DimenResources.itemHorizontalMargin), 0)
            }

            // With one item, position 0 matches the first branch, so it gets the first-item
            // margins, not the last-item ones.
            itemCount - 1 -> {
                val margin = holder.itemView.resources.getDimensionPixelSize(DimenResources.lastItemEndMargin)
                lp.setMargins(holder.itemView.resources.getDimensionPixelSize(DimenResources.itemHorizontalMargin), 0, margin, 0)
            }

            else -> {
                val margin = holder.itemView.resources.getDimensionPixelSize(DimenResources.itemHorizontalMargin)
                lp.setMargins(margin, 0, margin, 0)
            }
        }
        // Setting the params back makes the view lay out again with the new width and margins.
        holder.getItemView().layoutParams = lp

        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddonViewHolder {
        val addonItem = AddonCarouselItem(parent.context)
        // The width set here is replaced in onBindViewHolder.
        addonItem.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return AddonViewHolder(addonItem)
    }
}
