/*
 * Single-choice list adapter that shows each voucher's name and marks the selected one, using the
 * selection field and click listener inherited from SingleChoiceAdapter.
 */
package app.voucher;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.giftvouchers.Voucher;

import app.resources3.ResourceIds;

import optionsdialog.SingleChoiceAdapter;

class VoucherAdapter extends SingleChoiceAdapter {

    VoucherAdapter() {
        super(ResourceIds.item_voucher_option);
    }

    @Override
    protected void bindItem(Object option, RecyclerView.ViewHolder viewHolder) {
        Voucher item = (Voucher) option;
        SingleChoiceAdapter.OptionViewHolder holder = (SingleChoiceAdapter.OptionViewHolder) viewHolder;
        bindVoucher(item, holder);
    }

    protected void bindVoucher(Voucher item, SingleChoiceAdapter.OptionViewHolder holder) {
        holder.titleView.setText(item.getName());
        // A row is checked only for the very same Voucher instance as the selection, because the
        // comparison is by reference.
        holder.checkView.setActivated(item == selectedOption);
        // Every row shares the one inherited click listener.
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    protected SingleChoiceAdapter.OptionViewHolder createViewHolder(View view) {
        return new SingleChoiceAdapter.OptionViewHolder(view);
    }
}
