/*
 * Binds Address objects into option rows of a single-choice list. Each row shows the full address
 * with a leading icon chosen from the address type, and marks its check view activated when the
 * row's item is the base adapter's selectedOption.
 */
package address2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.booking.support.ResourceMapper;

import app.resources3.ResourceIds;

import com.renrinex.base.models.Address;
import com.renrinex.base.models.AddressType;

import optionsdialog.SingleChoiceAdapter;

class AddressAdapter extends SingleChoiceAdapter
{

	AddressAdapter()
	{
		super(ResourceIds.itemAddress);
	}

	@Override
	protected void bindItem(Object item, RecyclerView.ViewHolder viewHolder)
	{
		bindAddress((Address) item, (OptionViewHolder) viewHolder);
	}


	protected void bindAddress(Address item, OptionViewHolder viewHolder)
	{
		viewHolder.titleView.setText(item.getFullAddress());
		viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(ResourceMapper.getAddressTypeRes(AddressType.valueFromKey(item.getType())), 0, 0, 0);
		// This is a reference comparison, so only the very instance held in selectedOption is
		// marked; an equal but separate Address is not.
		viewHolder.checkView.setActivated(item == selectedOption);
		viewHolder.itemView.setOnClickListener(clickListener);
	}

	@Override
	protected OptionViewHolder createViewHolder(View v)
	{
		return new OptionViewHolder(v);
	}

}
