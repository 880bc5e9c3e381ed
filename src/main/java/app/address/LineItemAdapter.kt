/*
 * Renders basket line items in a RecyclerView as two kinds of row, chosen by content type.
 * getItemViewType picks a layout id for each item, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder hands the item to that holder's bind. Plain TEXT rows go to
 * DefaultItemHolder, which can host a nested SubLineItemAdapter for sub-items. Every other row
 * goes to TotalItemHolder, which styles labels, dividers and margins by content type. Rows are
 * diffed by equality, and the totals holder reads the adapter's current list to decide one of its
 * margins.
 */
package app.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailPanelBinding3
import app.ui.binding.ReversedListBinding
import app.resources3.ColorIds
import app.resources3.DimenIds
import app.resources3.ResourceIds
import app.resources3.StringIds2
import app.resources3.StringResources
import app.extensions.setGone
import app.extensions.setVisible
import com.renrinex.base.data.network.responses.basket.LineItem
import recyclerview.getViewString
import split.FeatureToggle

class LineItemAdapter(
    private val featureToggle: FeatureToggle
) :
    ListAdapter<LineItem, LineItemAdapter.LineItemHolder>(LineItemDiffCallback()) {

    /**
     * Both callbacks compare with full equality, so a row whose fields change counts as a
     * different item, and DiffUtil treats it as a removal plus an insertion rather than an
     * in-place update.
     */
    class LineItemDiffCallback : DiffUtil.ItemCallback<LineItem>() {
        override fun areItemsTheSame(oldItem: LineItem, newItem: LineItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: LineItem,
            newItem: LineItem
        ): Boolean = oldItem == newItem

    }

    /**
     * Common base so onBindViewHolder can call bind without knowing which of the two row kinds the
     * holder is.
     */
    abstract class LineItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: LineItem)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Layout ids double as view types. Only a TEXT row whose isNegative is exactly false
            // gets the text layout. A TEXT row with isNegative true or null, and every TOTAL,
            // SUBTOTAL or CREDIT row, falls to the detail panel.
            getItem(position).contentType == "TEXT" && getItem(position).isNegative == false -> ResourceIds.reversed_text_item_view
            else -> ResourceIds.detailPanel
        }
    }

    inner class DefaultItemHolder(private val binding: ReversedListBinding) :
        LineItemHolder(binding.root) {
        override fun bind(item: LineItem) {
            // Hidden at adapter position 0 and shown everywhere else, and set on every bind so a
            // recycled holder never keeps the previous row's state.
            if (bindingAdapterPosition == 0) binding.endBar.setGone() else binding.endBar.setVisible()
            binding.title.text = item.title
            binding.title.setLabel(item.subtitle)

            // A paid item shows the fixed paid label in place of its price, while isPaid false or
            // null shows localisedPrice.
            if (item.isPaid == true) {
                binding.title.rightLabel = binding.root.getViewString(StringResources.paidLabel)
            } else {
                binding.title.rightLabel = item.localisedPrice
            }
            // With no sub-items the nested list is hidden. Otherwise a new SubLineItemAdapter is
            // built and filled on each bind, replacing any adapter left from a recycled row.
            if (item.subLineItems.isEmpty()) {
                binding.display.visibility = View.GONE
            } else {
                binding.display.visibility = View.VISIBLE
                val subLineItemAdapter = SubLineItemAdapter()
                subLineItemAdapter.submitList(item.subLineItems)
                binding.display.adapter = subLineItemAdapter
            }
        }

    }


    inner class TotalItemHolder(private val binding: DetailPanelBinding3) :
        LineItemHolder(binding.root) {

        /**
         * Read once from the freshly inflated layout, before bind can change it, so the else
         * branch at the end of bind can restore the original bottom margin on a recycled holder.
         */
        private val labelBottomMargin = (binding.labelText.layoutParams as MarginLayoutParams).bottomMargin

        /**
         * TOTAL, SUBTOTAL and CREDIT rows get fixed localised labels, and any other row, such as a
         * negative TEXT row, shows its own title.
         */
        private fun setText(item: LineItem) {
            when (item.contentType) {
                "TOTAL" -> {
                    binding.labelText.text = binding.root.getViewString(StringResources.totalLabel)
                }
                "SUBTOTAL" -> {
                    binding.labelText.text = binding.root.getViewString(StringResources.subtotalLabel)
                }

                "CREDIT" -> {
                    binding.labelText.text = binding.root.getViewString(StringResources.creditLabel)
                }

                else ->
                    binding.labelText.text = item.title
            }
        }

        /**
         * Scans the adapter's whole current list, not only rows after this one, so a TOTAL
         * anywhere counts. It runs on every SUBTOTAL bind and costs one pass over the list.
         */
        private fun hasTotal(): Boolean {
            for (i in 0 until itemCount) {
                if (getItem(i).contentType == "TOTAL") return true
            }
            return false
        }

        override fun bind(item: LineItem) {
            // Text appearance depends on content type. For TEXT and CREDIT the value colour is set
            // after the appearance call, so the explicit colour wins over any colour the style
            // applies.
            when (item.contentType) {
                "SUBTOTAL" -> {
                    TextViewCompat.setTextAppearance(binding.valueText, StringIds2.subtotalTextAppearance)
                    TextViewCompat.setTextAppearance(binding.labelText, StringIds2.subtotalTextAppearance)
                }
                "TEXT" -> {
                    TextViewCompat.setTextAppearance(binding.valueText, StringIds2.itemTextAppearance)
                    TextViewCompat.setTextAppearance(binding.labelText, StringIds2.itemTextAppearance)
                    binding.valueText.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            ColorIds.itemValueColor
                        )
                    )

                }
                "TOTAL" -> {
                    TextViewCompat.setTextAppearance(binding.valueText, StringIds2.totalTextAppearance)
                    TextViewCompat.setTextAppearance(binding.labelText, StringIds2.totalTextAppearance)
                }

                "CREDIT" -> {
                    TextViewCompat.setTextAppearance(binding.valueText, StringIds2.itemTextAppearance)
                    TextViewCompat.setTextAppearance(binding.labelText, StringIds2.itemTextAppearance)
                    binding.valueText.setTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            ColorIds.itemValueColor
                        )
                    )
                }

            }

            // SUBTOTAL shows the divider indented by the subtotalDividerMargin dimension, TOTAL
            // shows it at left margin 0, and all other rows hide it. Top, right and bottom margins
            // are left as they are.
            when (item.contentType) {
                "SUBTOTAL" -> {
                    binding.dividerView.setVisible()
                    val params = binding.dividerView.layoutParams as MarginLayoutParams
                    params.setMargins(
                        binding.dividerView.resources.getDimensionPixelSize(DimenIds.subtotalDividerMargin),
                        params.topMargin,
                        params.rightMargin,
                        params.bottomMargin
                    )
                }
                "TOTAL" -> {
                    binding.dividerView.setVisible()
                    val params = binding.dividerView.layoutParams as MarginLayoutParams
                    params.setMargins(
                        0,
                        params.topMargin,
                        params.rightMargin,
                        params.bottomMargin
                    )
                }
                else -> {
                    binding.dividerView.setGone()
                }
            }

            setText(item)
            binding.valueText.text = item.localisedPrice
            // Without a total row below, the subtotal row drops its bottom margin
            if (item.contentType == "SUBTOTAL" && !hasTotal()) {
                val params = binding.labelText.layoutParams as MarginLayoutParams
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0)
                binding.labelText.layoutParams = params
            } else {
                // Every other case restores the margin captured at construction, so a holder
                // recycled from a subtotal row gets its spacing back. For example, a list of
                // SUBTOTAL and CREDIT rows gives the SUBTOTAL row a bottom margin of 0, and adding
                // a TOTAL row anywhere restores labelBottomMargin.
                val params = binding.labelText.layoutParams as MarginLayoutParams
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, labelBottomMargin)
                binding.labelText.layoutParams = params
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineItemHolder {
        // Only the detail panel id yields the totals holder, and any other view type inflates the
        // text row.
        return if (viewType == ResourceIds.detailPanel) {
            val binding =
                DetailPanelBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
            TotalItemHolder(binding)
        } else {
            val binding =
                ReversedListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DefaultItemHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: LineItemHolder, position: Int) {
        holder.bind(getItem(position))
    }


}
