/*
 * Single-choice list adapter for therapist filter options, built on the option dialog row layout.
 * It casts each item to ITherapistsFilterOption and each holder to OptionViewHolder, marks the
 * selected or default option, and sends every row click to the shared click listener.
 */
package app.therapist.filter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources3.R;
import com.renrinex.base.models.ITherapistsFilterOption;
import optionsdialog.SingleChoiceAdapter;

class TherapistFilterAdapter extends SingleChoiceAdapter {
    TherapistFilterAdapter() {
        super(R.layout.ol_dialog_option);

    }
    @Override
    protected void bindItem(Object option, RecyclerView.ViewHolder holder) {
        // Items must be ITherapistsFilterOption and holders must come from createViewHolder, or
        // these casts throw ClassCastException.
        bindOption((ITherapistsFilterOption)option, (OptionViewHolder) holder);
    }

    @Override
    protected OptionViewHolder createViewHolder(View itemView) {
        return new OptionViewHolder(itemView);
    }

    /**
     * Selection is compared by reference, so an option that is equal to the selected one but a
     * different object is not marked.
     */
    protected void bindOption(ITherapistsFilterOption option, OptionViewHolder holder) {
        holder.titleView.setText(option.getLabel());

        // Marked when selected, or when nothing is selected and this is the default option
        holder.checkView.setActivated(selectedOption == option ||
                (selectedOption == null && option.isDefaultValue()));

        holder.itemView.setOnClickListener(clickListener);
    };
};
