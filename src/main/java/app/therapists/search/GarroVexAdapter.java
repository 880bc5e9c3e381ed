/*
 * Recycler adapter that shows therapists in TherapistViewHolder rows, built on QueuedDiffAdapter
 * with no header or footer. Diffing is delegated to two helpers: one compares name, favourite
 * flag, formatted rating and rating count, and the other compares ids. Each row is bound from the
 * constructor's theme and flags and from the click listener set by setListener. It also uses a
 * list of therapist ids taken from the last basket given to setBasket, which marks whether that
 * therapist is already in the basket.
 */
package app.therapists.search;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.Theme;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.basket.Basket;

import java.util.ArrayList;
import java.util.List;

import app.list.ItemViewHolder;
import app.list.QueuedDiffAdapter;
import app.resources3.ResourceIds;
import garrovex.TherapistViewHolder;

public class GarroVexAdapter extends QueuedDiffAdapter
{
	/**
	 * Holds the ids of the therapists in the current basket; bindTherapist checks each row's id
	 * against it.
	 */
	private final List basketTherapistIds = new ArrayList();
	private final boolean showFavourite;
	private final Theme theme;
	private TherapistClickListener listener;
	private final boolean showUnavailable;

	public GarroVexAdapter(Theme theme, boolean showFavourite, boolean showUnavailable)
	{
		this.theme = theme;
		this.showFavourite = showFavourite;
		this.showUnavailable = showUnavailable;
	}

	@Override
	protected boolean areItemsTheSame(Object oldItem, Object newItem)
	{
		return contentsMatch((Therapist) oldItem, (Therapist) newItem);
	}

	@Override
	protected boolean areContentsTheSame(Object oldItem, Object newItem)
	{
		return idsMatch((Therapist) oldItem, (Therapist) newItem);
	}

	@Override
	protected boolean hasHeader()
	{
		return false;
	}

	@Override
	protected boolean hasFooter()
	{
		return false;
	}

	protected boolean contentsMatch(Therapist oldItem, Therapist newItem)
	{
		return oldItem.getName().equals(newItem.getName())
				&& oldItem.isAddedToFavourite() == newItem.isAddedToFavourite()
				&& oldItem.getFormattedRating()
				.equals(newItem.getFormattedRating())
				&& oldItem.getNbRatings() == newItem.getNbRatings();
	}

	protected boolean idsMatch(Therapist oldItem, Therapist newItem)
	{
		return oldItem.getId() == newItem.getId();
	}

	public void bindTherapist(ItemViewHolder viewHolder, int position)
	{
		final Therapist therapist = (Therapist) getItem(position);

		((TherapistViewHolder) viewHolder).bind(therapist, theme, showFavourite,
				basketTherapistIds.contains(
						therapist.getId()), showUnavailable, listener);
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return new TherapistViewHolder(inflateView(parent, ResourceIds.therapistItemLayout));
	}

	/**
	 * Drops the row at that position, as TherapistsFragment does when a favourite is removed.
	 */
	public void removeItem(int position)
	{
		// A negative position, such as RecyclerView.NO_POSITION, is ignored; any other position
		// removes the item and notifies only that row so it animates out.
		if (position < 0) {
			return;
		}
		items.remove(position);
		notifyItemRemoved(position);
	}

	public void setBasket(Basket basket)
	{
		// Cleared first so therapists dropped from the basket lose their mark;
		// notifyDataSetChanged then rebinds every visible row, since any of them may change.
		basketTherapistIds.clear();

		for (Therapist therapist : basket.getTherapists())
		{
			basketTherapistIds.add(therapist.getId());
		}

		notifyDataSetChanged();
	}

	public void setListener(TherapistClickListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindTherapist((ItemViewHolder) holder, position);
	}

	public static abstract class TherapistClickListener
	{
		public void onTherapistLongClick(Therapist therapist)
		{
		}

		public abstract void onTherapistClick(Therapist therapist);
	}
}
