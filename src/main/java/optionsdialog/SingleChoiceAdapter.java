/*
 * Base adapter for single-choice option lists. It keeps the currently selected option for
 * subclasses to use when binding rows, and forwards row clicks to one registered listener.
 * Subclasses attach clickListener to row views and hold row views in OptionViewHolder.
 */
package optionsdialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemListAdapter;
import app.resources3.ViewIds2;

public abstract class SingleChoiceAdapter extends ItemListAdapter {

    /**
     * Shared by all rows; does nothing while no listener is registered, so clicks before
     * setOnOptionClickListener are dropped.
     */
    protected final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onOptionClick(v);
            }
        }
    };
    protected Object selectedOption;
    private OnOptionClickListener listener;

    protected SingleChoiceAdapter(int optionItemRes) {
        super(optionItemRes);
    }

    public void setSelectedOption(Object selectedOption) {
        this.selectedOption = selectedOption;
        // Rebinds every row so that a previously marked row updates along with the new one.
        notifyDataSetChanged();
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    public interface OnOptionClickListener {

        void onOptionClick(View view);
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final View checkView;

        public OptionViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(ViewIds2.name);
            this.checkView = view.findViewById(ViewIds2.icon);
        }
    }
}
