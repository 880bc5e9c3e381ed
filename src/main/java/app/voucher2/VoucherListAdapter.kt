/*
 * Shows vouchers grouped by category as one flat list, where each category-name row is followed by
 * its voucher rows, and lets the user pick one. submitList flattens the groups into items. Every
 * position-based method (count, view type, binding, header lookup) reads that list and tells rows
 * apart by type: a String is a category and anything else is a Voucher. The sticky-header
 * decoration uses isHeader, findHeaderPosition and bindHeader on the same rows. Tapping a voucher
 * sets selectedVoucher, which redraws the old and new rows, and then calls the callback.
 */
package app.voucher2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.extensions.setGone
import com.renrinex.base.models.giftvouchers.TreatmentVouchers
import com.renrinex.base.models.giftvouchers.Voucher
import com.mivobex.R
import app.ui.binding.LabeledDividerBinding
import app.ui.binding.ViewTextBinding
import recyclerview.HeaderDecoration

class VoucherListAdapter(private val onVoucherSelected: (Voucher) -> Unit) :
    ListAdapter<TreatmentVouchers, RecyclerView.ViewHolder>(VoucherDiffCallback), HeaderDecoration.HeaderAdapter
{

  companion object

  // The previous and new rows are both marked changed before the field is assigned. The rebind
  // runs later, so each row reads the new value. Setting null redraws only the old row and so
  // clears its highlight.
  var selectedVoucher: Voucher? = null
    set(voucher) {
      field?.let(::notifySelectionChanged)
      voucher?.let(::notifySelectionChanged)
      field = voucher
    }

  private fun notifySelectionChanged(voucher: Voucher) {
    // indexOf compares with equals, so a voucher maps to the first equal row.
    notifyItemChanged(items.indexOf(voucher))
  }

  // Flattened rows: each category name followed by its vouchers
  private val items = mutableListOf<Any>()

  override fun submitList(list: List<TreatmentVouchers>?) {
    // The rows are rebuilt whole, and a null list leaves no rows. A diff of the categories would
    // give category positions, not row positions.
    items.clear()
    list?.forEach {
      items.add(it.categoryName)
      items.addAll(it.vouchers)
    }
    notifyDataSetChanged()
  }

  override fun getItemCount() = items.size

  override fun isHeader(itemPosition: Int) = items[itemPosition] is String

  override fun getHeaderLayout(headerPosition: Int) = R.layout.labeled_divider

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    // getItemViewType returns 0 for category rows; any other type builds a voucher row.
    return if (viewType == 0)
      CategoryViewHolder(LabeledDividerBinding.inflate(inflater, parent, false))
    else
      VoucherViewHolder(ViewTextBinding.inflate(inflater, parent, false))
  }

  override fun getItemViewType(position: Int) = if (items[position] is String) 0 else 1

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is VoucherViewHolder -> holder.bindVoucher(items[position] as Voucher)
      is CategoryViewHolder -> holder.bindCategory(items[position] as String)
    }
  }

  override fun bindHeader(view: View?, headerPosition: Int) {
    if (view == null) return
    val header = LabeledDividerBinding.bind(view)
    // The pinned header always hides its divider, while a category row in the list shows it
    // everywhere except position 0.
    header.divider.setGone()
    val category = items[headerPosition] as String
    header.label.text = category
  }

  // Walks back to the nearest header row, falling back to the first row
  override fun findHeaderPosition(itemPosition: Int): Int {
    var position = itemPosition
    // Example: for rows ["Massage", v1, v2], position 2 steps to 1 and then 0, which is a String,
    // so 0 is returned. If no header lies above, the loop stops at 0 and returns 0 anyway.
    while (!isHeader(position)) {
      if (--position >= 0) continue
      position = 0; break
    }
    return position
  }

  inner class VoucherViewHolder(private val binding: ViewTextBinding) :
      RecyclerView.ViewHolder(binding.root)
  {
    fun bindVoucher(voucher: Voucher) {
      binding.text.text = voucher.name
      // The selection look is recomputed on every bind by comparing with selectedVoucher.
      binding.icon.isActivated = voucher == selectedVoucher
      binding.root.setOnClickListener {
        // The selection is set first so the affected rows redraw, and then the voucher is reported
        // to the owner.
        this@VoucherListAdapter.selectedVoucher = voucher
        onVoucherSelected(voucher)
      }
    }
  }

  inner class CategoryViewHolder(private val binding: LabeledDividerBinding) :
      RecyclerView.ViewHolder(binding.root)
  {
    fun bindCategory(categoryName: String) {
      binding.label.text = categoryName
      // The first category gets no divider above it.
      binding.divider.isVisible = adapterPosition != 0
    }
  }

  // Passed to the ListAdapter constructor: whole groups match when equals holds, and their
  // contents match when the category names are equal.
  object VoucherDiffCallback : DiffUtil.ItemCallback<TreatmentVouchers>() {

    override fun areItemsTheSame(
      oldItem: TreatmentVouchers,
      newItem: TreatmentVouchers
    ) = oldItem == newItem

    override fun areContentsTheSame(
      oldItem: TreatmentVouchers,
      newItem: TreatmentVouchers
    ): Boolean = oldItem.categoryName == newItem.categoryName
  }
}
