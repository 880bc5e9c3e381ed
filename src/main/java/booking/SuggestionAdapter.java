/*
 * RecyclerView adapter for address suggestions, built on ItemListAdapter, with an optional footer
 * row after the items. The footer exists only while showFooter is set. getItemCount then adds one,
 * getItemViewType marks position items.size() as type 2, and onCreateViewHolder inflates the
 * footer layout for that type. bindRow skips binding the footer. Rows forward clicks to the one
 * listener set by the owner.
 */
package booking;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemListAdapter;
import app.resources3.ResourceIds;
import app.resources.ViewIds;

import com.renrinex.base.models.AddressSuggestion;

class SuggestionAdapter extends ItemListAdapter {

    interface OnSuggestionClickListener {
        void onClick (View view);
    }

    private OnSuggestionClickListener listener;
    /**
     * Set by the fragment from the first suggestion's source; adds the footer row when true.
     */
    private boolean showFooter;

    SuggestionAdapter () {
        super(ResourceIds.item_address_suggestion);
    }

    /**
     * Passes the row's root view, not the clicked view, so the listener can look the item up by
     * row.
     */
    private void dispatchClick (SuggestionViewHolder holder, View view) {
        if (this.listener != null) {
            this.listener.onClick(holder.itemView);
        }
    }

    @Override
    protected void bindItem (Object item, RecyclerView.ViewHolder holder) {
        bindSuggestion((AddressSuggestion) item, (SuggestionViewHolder) holder);
    }

    /**
     * Sets the description and installs a new click listener on every bind, replacing the one from
     * the row's previous item.
     */
    protected void bindSuggestion(AddressSuggestion suggestion, SuggestionViewHolder holder) {
        holder.text.setText(suggestion.getDescription());

        final SuggestionAdapter suggestionAdapter = this;
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                suggestionAdapter.dispatchClick(holder, v);
            }
        });
    }

    @Override
    protected SuggestionViewHolder createViewHolder (View itemView) {
        return new SuggestionViewHolder(itemView);
    }

    /**
     * With 3 items and the footer, positions 0 to 2 bind items and position 3 stays as inflated.
     */
    public void bindRow (SuggestionViewHolder holder, int position) {
        // The footer row has no item to bind.
        if (position < this.items.size()) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        // View type 2 is the footer row.
        if (viewType == 2) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.item_address_footer, parent, false);
            return new SuggestionViewHolder(itemView);
        }

        return (SuggestionViewHolder) super.onCreateViewHolder(parent, viewType);
    }

    static class SuggestionViewHolder extends RecyclerView.ViewHolder {

        final TextView text;

        SuggestionViewHolder (View itemView) {
            super(itemView);
            this.text = (TextView) itemView.findViewById(ViewIds.suggestion_text);
        }
    }

    void setListener (OnSuggestionClickListener listener) {
        this.listener = listener;
    }

    void setShowFooter (boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    public int getItemCount () {
        // Adds one only while the footer is on, so position items.size() exists only then.
        return super.getItemCount() + (this.showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType (int position) {
        // Position items.size() is the slot right after the last item; 3 items put the footer at
        // position 3.
        if (position == this.items.size()) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
        // Routes through bindRow so the footer position skips the base binding.
        bindRow((SuggestionViewHolder) holder, position);
    }
}
