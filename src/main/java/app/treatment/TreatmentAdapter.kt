/*
 * Turns an Order into one titled card per product item, each listing icon-and-label rows.
 * loadTreatments builds the whole list at once and submits it. onBindViewHolder then sets the
 * title's top margin by position before bindTreatment rebuilds the rows. The diff callback
 * compares whole TreatmentInfo values, so a card with any changed text or row counts as a
 * different item.
 */
package app.treatment

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.resources3.DimenIds
import app.resources3.DrawableIds
import app.resources3.StringResources
import app.ui.binding.IconTextBinding
import app.ui.binding.TitledContainerBinding
import com.renrinex.base.models.ItemType
import com.renrinex.base.models.Order
import javax.inject.Inject

class TreatmentAdapter @Inject constructor(): ListAdapter<TreatmentInfo, TreatmentAdapter.TreatmentViewHolder>(TreatmentDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TreatmentAdapter.TreatmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return TreatmentViewHolder(TitledContainerBinding.inflate(inflater, parent, false))
    }

    fun loadTreatments(context: Context, order: Order) {

        // Only product items get a card. Legacy, addition, extension and addon entries appear as
        // rows inside a card.
        val items = order.items.filter { it.isProduct }

        val legacyItems = order.items.filter { it.isLegacy }

        val dataSource: List<TreatmentInfo> = items.mapIndexed { index, item ->
            val treatmentOptions = mutableListOf<Option>()
            treatmentOptions.add(Option(DrawableIds.treatmentIcon, "${item.duration.name} ${item.treatment.name}"))

            // Add optional legacy duration extension
            if (index == 0 && legacyItems.isNotEmpty()) {
                val legacyExtensionLabel = legacyItems.map { legacyItem ->
                    context.resources.getString(StringResources.extensionMinutes, legacyItem.duration.durationInMinutes.toString())
                }
                val legacyExtensions = legacyExtensionLabel.map { Option(DrawableIds.extensionIcon, it) }
                treatmentOptions.addAll(legacyExtensions)
            }

            // Add optional addition/extension
            val extensionLabels = order.items.filter { (it.parentId == item.parentId) && (it.isAddition || it.isExtension) }.map {
                context.resources.getString(StringResources.extensionMinutes, it.duration.durationInMinutes.toString())
            }
            val extensions = extensionLabels.map { Option(DrawableIds.extensionIcon, it) }
            treatmentOptions.addAll(extensions)

            // Add chosen addons
            val addonLabels = item.addons.filter { (it.type == ItemType.Addon.label) }.map {
                if (it.durationInMinutes != 0)
                    context.resources.getString(StringResources.addonWithDuration, it.durationInMinutes.toString(), it.name)
                else it.name
            }
            val addons = addonLabels.map { Option(DrawableIds.addonIcon, it) }
            treatmentOptions.addAll(addons)
            var label = context.resources.getString(StringResources.treatmentTitle)
            // The count covers all order items, not just products. With one product and one
            // extension, size is 2, so the single card is titled with " 1".
            if(order.items.size != 1) {
                label = "$label ${index + 1}"
            }
            TreatmentInfo(label, treatmentOptions)
        }
        submitList(dataSource)
    }

    override fun onBindViewHolder(holder: TreatmentViewHolder, position: Int) {
        // Holders are recycled, so both branches set topMargin. Without the else branch, a holder
        // first bound at position 0 would keep the larger top margin elsewhere.
        if(position == 0) {
            val layoutParams = holder.binding.titleText.layoutParams as ViewGroup.MarginLayoutParams

            val pixelsTop = holder.itemView.resources.getDimensionPixelSize(DimenIds.treatmentListTopMargin)
            // Only the top margin changes here; the left, right and bottom margins keep their
            // current values.
            val pixelsBottom = layoutParams.bottomMargin
            layoutParams.setMargins(layoutParams.leftMargin, pixelsTop, layoutParams.rightMargin, pixelsBottom)
            holder.binding.titleText.layoutParams = layoutParams
        } else {
            val layoutParams = holder.binding.titleText.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = holder.defaultTopMargin
            holder.binding.titleText.layoutParams = layoutParams
        }
        holder.bindTreatment(getItem(position))
    }

    inner class TreatmentViewHolder(val binding: TitledContainerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This value is read once, when the holder is created, before any bind changes it. That
         * lets the else branch in onBindViewHolder restore the layout's own top margin.
         */
        val defaultTopMargin = (binding.titleText.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        fun bindTreatment(treatment: TreatmentInfo) {
            binding.titleText.text = treatment.label
            // A recycled holder still holds the previous card's rows, so they are cleared before
            // the new ones are added.
            binding.contentLayout.removeAllViews()
            treatment.option.forEach { item ->
                val optionBinding = IconTextBinding.inflate(LayoutInflater.from(binding.root.context))
                optionBinding.label.text = item.label
                optionBinding.icon.setImageResource(item.icon)
                binding.contentLayout.addView(optionBinding.root)
            }
        }
    }

    /**
     * areItemsTheSame uses full equality, just like areContentsTheSame. So an edited card is
     * handled as a removal plus an insertion rather than an in-place change.
     */
    object TreatmentDiffCallback: DiffUtil.ItemCallback<TreatmentInfo>() {
        override fun areItemsTheSame(oldItem: TreatmentInfo, newItem: TreatmentInfo): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: TreatmentInfo,
            newItem: TreatmentInfo
        ): Boolean {
            return oldItem == newItem
        }
    }
}
