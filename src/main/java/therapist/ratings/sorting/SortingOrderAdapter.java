/*
 * Binds TherapistRatingsSortingOrder options into rows of the item_sorting_option layout for a
 * single-choice list. Each row shows the option's label resource, is marked as checked when it is
 * the selected option, and shares the adapter's one click listener.
 */
package therapist.ratings.sorting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivobex.ui.features.booking.therapists.details.ratings.filters.sorting.TherapistRatingsSortingOrder;

import app.resources3.ResourceIds;

import optionsdialog.SingleChoiceAdapter;

class SortingOrderAdapter extends SingleChoiceAdapter {

    SortingOrderAdapter() {
        super(ResourceIds.item_sorting_option);
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        // Items are cast without checks, so the adapter must hold only
        // TherapistRatingsSortingOrder values and OptionViewHolder rows.
        bindOrder((TherapistRatingsSortingOrder) item, (SingleChoiceAdapter.OptionViewHolder) holder);
    }

    protected void bindOrder(TherapistRatingsSortingOrder order, SingleChoiceAdapter.OptionViewHolder holder) {
        // Title
        holder.titleView.setText(order.getLabelRes());

        // Checked state
        holder.checkView.setActivated(order == selectedOption);

        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    protected SingleChoiceAdapter.OptionViewHolder createViewHolder(View itemView) {
        return new SingleChoiceAdapter.OptionViewHolder(itemView);
    }
}
