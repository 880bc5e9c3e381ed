/*
 * List adapter for contact rows that show a display name and an action button. A press on the
 * button goes to the registered OnContactClickListener with the whole row view rather than the
 * button, so the listener can map the row back to its ContactEntry.
 */
package referral2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemListAdapter;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

public class ContactAdapter extends ItemListAdapter
{

	private OnContactClickListener listener;

	public interface OnContactClickListener
	{
		void onClick(View view);
	}

	ContactAdapter()
	{
		super(ResourceIds.itemContact);
	}

	@Override
	protected void bindItem(Object item, RecyclerView.ViewHolder viewHolder)
	{
		bindContact((ContactEntry) item, (ContactViewHolder) viewHolder);
	}

	protected void bindContact(ContactEntry item, ContactViewHolder viewHolder)
	{
		viewHolder.nameView.setText(item.getDisplayName());
		// The lambda reads the listener field at click time, so setListener also affects rows
		// bound earlier; with no listener set, the press is ignored.
		viewHolder.actionButton.setOnClickListener(v -> onItemClicked(viewHolder, v));
	}

	@Override
	protected ContactViewHolder createViewHolder(View v)
	{
		return new ContactViewHolder(v);
	}

	public void setListener(OnContactClickListener listener)
	{
		this.listener = listener;
	}

	private void onItemClicked(ContactViewHolder viewHolder, View view)
	{
		if(listener != null)
		{
			listener.onClick(viewHolder.itemView);
		}
	}

	static class ContactViewHolder extends RecyclerView.ViewHolder
	{
		private final TextView nameView;
		private final Button actionButton;

		ContactViewHolder(View itemView)
		{
			super(itemView);
			nameView = (TextView) itemView.findViewById(ViewIds2.contactName);
			actionButton = (Button) itemView.findViewById(ViewIds2.contactAction);
		}
	}

}
