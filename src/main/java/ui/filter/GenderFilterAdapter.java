/*
 * Single-choice list adapter for gender filters. Each row shows the filter's label, marks the
 * selected filter as activated, and sends clicks to the shared click listener from
 * SingleChoiceAdapter.
 */
package ui.filter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrinex.base.models.GenderFilter;

import app.booking.support.ResourceMapper;
import app.resources3.ResourceIds;
import optionsdialog.SingleChoiceAdapter;

class GenderFilterAdapter extends SingleChoiceAdapter {

    GenderFilterAdapter() {
        super(ResourceIds.itemGenderFilter);
    }

    @Override
    protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
        bindFilter((GenderFilter) item, (OptionViewHolder) holder);
    }

    protected void bindFilter(GenderFilter item, OptionViewHolder holder) {
        holder.titleView.setText(ResourceMapper.getGenderFilterRes(item));
        // The selection check uses ==, so only the very object held in selectedOption is marked,
        // not an equal copy.
        holder.checkView.setActivated(item == selectedOption);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    protected SingleChoiceAdapter.OptionViewHolder createViewHolder(View view) {
        return new OptionViewHolder(view);
    }

}
