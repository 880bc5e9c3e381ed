/*
 * Binds therapist filter rows for a single-choice list. Each row shows the filter's name and its
 * selected option label, and sends taps to the click listener held by SingleChoiceAdapter.
 */
package app.filters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.therapists.TherapistsFilterOld;

import app.resources3.ResourceIds;

import app.resources.ViewIds;

import optionsdialog.SingleChoiceAdapter;

/**
 * Items must be TherapistsFilterOld and holders FilterViewHolder, or the casts in bindItem
 * throw.
 */
class TherapistsFilterAdapter extends SingleChoiceAdapter {

    TherapistsFilterAdapter() {
        super(ResourceIds.therapistsFilterItem);
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        // Bridges the untyped base hook to the typed overload below.
        bindItem((TherapistsFilterOld) item, (FilterViewHolder) holder);
    }

    protected void bindItem(TherapistsFilterOld item, FilterViewHolder viewHolder) {
        viewHolder.nameView.setText(item.getName());
        viewHolder.selectedOptionView.setText(item.getSelectedOptionLabel());

        // The listener is set on each bind so recycled rows stay wired; the tapped item is looked
        // up later from the view, not captured here.
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    @Override
    protected FilterViewHolder createViewHolder(View itemView) {
        return new FilterViewHolder(itemView);
    }

    protected static class FilterViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView selectedOptionView;

        /**
         * Looks up the two text views once per holder, so binding does no view searches.
         */
        FilterViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(ViewIds.filterName);
            selectedOptionView = itemView.findViewById(ViewIds.filterSelectedOption);
        }
    }
}
