/*
 * Binds Address items into rows that show a type label, the full address and a selection
 * indicator, and reports row taps through an OnItemClickListener set by the owner. One click
 * listener is shared by every row. The selection is held here, so a rebind marks only the row
 * whose Address is the selected object.
 */
package app.checkout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.Address;
import com.renrinex.base.models.AddressType;

import app.list.ItemListAdapter;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import app.booking.support.ResourceMapper;

class AddressAdapter extends ItemListAdapter {
    /**
     * A tap that arrives before setItemClickListener has been called is ignored.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v);
            }
        }
    };
    private Address selectedAddress;
    private OnItemClickListener itemClickListener;

    AddressAdapter() {
        super(ResourceIds.item_address);
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder viewHolder) {
        bindAddress((Address) item, (ViewHolder) viewHolder);
    }

    protected void bindAddress(Address address, ViewHolder holder) {
        // Selection is compared by reference, so an Address that is equal but is a different
        // object is not marked.
        holder.selectedIndicator.setActivated(selectedAddress == address);
        AddressType addressType = AddressType.valueFromKey(address.getType());
        holder.typeLabel.setText(ResourceMapper.getAddressTypeStringRes(addressType));
        holder.addressLine.setText(address.getFullAddress());
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    Address getSelectedAddress() {
        return selectedAddress;
    }

    void setSelectedAddress(Address selectedAddress) {
        // Rebinds every row so that the previous selection's indicator is cleared too.
        this.selectedAddress = selectedAddress;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    interface OnItemClickListener {
        void onItemClick(View view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView typeLabel;
        private final TextView addressLine;
        private final View selectedIndicator;

        /**
         * Views are looked up once per holder, so binding does not search the layout again.
         */
        ViewHolder(View view) {
            super(view);
            typeLabel = (TextView) view.findViewById(ViewIds2.address_type);
            addressLine = (TextView) view.findViewById(ViewIds2.full_address);
            selectedIndicator = view.findViewById(ViewIds2.address_selected);
        }
    }
}
