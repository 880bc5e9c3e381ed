/*
 * Shows gift voucher types as a row of pill views and keeps at most one selected type. A click on
 * an unselected pill passes its type to the constructor callback and then stores it in `selected`.
 * The `selected` setter asks the list to redraw the previously and newly selected rows, so each
 * bind recomputes the highlight. The selected pill gets no click listener, so clicking it again
 * does nothing. Rows are matched by equality and compared by `code` when the list is diffed.
 */
package giftvoucher3

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.component_library.molecules.lists.pills.Pill
import app.converter.PillModel
import recyclerview.getViewString

class GiftVoucherTypeAdapter(
    private val onGiftVoucherTypeSelected: (GiftVoucherType) -> Unit,
) : ListAdapter<GiftVoucherType, GiftVoucherTypeAdapter.PillViewHolder>(
    GiftVoucherTypeDiffCallback
) {

    /**
     * Both the old and the new row are notified so the old pill loses its highlight and the new
     * one gains it; positions come from indexOf on currentList, so a value not in the list gives
     * -1.
     */
    var selected: GiftVoucherType? = null
        set(value) {
            field?.let { lastSelected ->
                notifyItemChanged(currentList.indexOf(lastSelected))
            }

            value?.let { newSelected ->
                notifyItemChanged(currentList.indexOf(newSelected))
            }

            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PillViewHolder {
        val context = parent.context
        val pill = Pill(context)
        return PillViewHolder(pill)
    }

    override fun onBindViewHolder(holder: PillViewHolder, position: Int) {
        bindItem(holder, position)
    }

    private fun bindItem(holder: PillViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }

    inner class PillViewHolder(
        private val pill: Pill,
    ) : RecyclerView.ViewHolder(pill) {

        fun bind(giftVoucherType: GiftVoucherType) {
            val pillString = pill.getViewString(giftVoucherType.code)
            // Compared with equals, so a type equal to `selected` is highlighted even when it is a
            // different instance.
            val isPillSelected = giftVoucherType == this@GiftVoucherTypeAdapter.selected

            val pillModel = PillModel(
                pillString,
                pillString,
                null,
                isPillSelected,
                true,
                null,
            )
            pill.setData(pillModel)

            if (isPillSelected) {
                pill.setOnClickListener(null)
            } else {
                pill.setOnClickListener {
                    onPillClicked(this@GiftVoucherTypeAdapter, giftVoucherType, it)
                }
            }
        }

        private fun onPillClicked(
            adapter: GiftVoucherTypeAdapter,
            voucherType: GiftVoucherType,
            v: View?
        ) {
            // The callback runs before `selected` changes, so anything it reads from
            // adapter.selected is still the previous type.
            adapter.onGiftVoucherTypeSelected(voucherType)
            adapter.selected = voucherType
        }
    }

    object GiftVoucherTypeDiffCallback : DiffUtil.ItemCallback<GiftVoucherType>() {
        override fun areItemsTheSame(
            oldItem: GiftVoucherType,
            newItem: GiftVoucherType
        ): Boolean {
            return isSameObject(oldItem, newItem)
        }

        override fun areContentsTheSame(
            oldItem: GiftVoucherType,
            newItem: GiftVoucherType
        ): Boolean {
            // Only `code` is compared, the one field bind reads apart from the selection check.
            return hasSameId(oldItem, newItem)
        }

        private fun isSameObject(oldItem: GiftVoucherType, newItem: GiftVoucherType) =
            oldItem == newItem

        private fun hasSameId(oldItem: GiftVoucherType, newItem: GiftVoucherType) =
            oldItem.code == newItem.code
    }
}
