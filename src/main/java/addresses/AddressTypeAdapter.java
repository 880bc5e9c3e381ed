/*
 * Renders address types as rows of a single-choice list, each with a label, an icon and a check
 * mark for the selected type. bindItem casts its arguments, so items must be AddressType values
 * and holders must come from createViewHolder.
 */
package addresses;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.AddressType;

import app.booking.support.ResourceMapper;

import app.resources3.ResourceIds;

import optionsdialog.SingleChoiceAdapter;

public class AddressTypeAdapter extends SingleChoiceAdapter {

    public AddressTypeAdapter() {
        super(ResourceIds.addressTypeItem);
    }

    @Override
    protected void bindItem(@NonNull Object data, @NonNull RecyclerView.ViewHolder holder) {
        bindAddress((AddressType) data, (SingleChoiceAdapter.OptionViewHolder) holder);
    }

    protected void bindAddress(@NonNull AddressType address, @NonNull SingleChoiceAdapter.OptionViewHolder holder) {
        holder.titleView.setText(ResourceMapper.getAddressTypeStringRes(address));
        holder.titleView.setCompoundDrawablesWithIntrinsicBounds(ResourceMapper.getAddressTypeRes(address), 0, 0, 0);
        // The check mark is activated only when this address is the very same object as
        // selectedOption, since == compares references.
        holder.checkView.setActivated(address == selectedOption);
        holder.itemView.setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    protected SingleChoiceAdapter.OptionViewHolder createViewHolder(@NonNull View itemView) {
        return new SingleChoiceAdapter.OptionViewHolder(itemView);
    }
}
