/*
 * Generic RecyclerView adapter over an in-memory list. Subclasses supply the view holder and how
 * one item binds, and every row inflates the same layout resource. addItems appends and setItems
 * replaces the list reference, and both then refresh everything. removeItem notifies only the
 * removed position. Each bound row's view gets its item as a tag, and getItemForView maps a child
 * view back to its item through its adapter position.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> items;

    protected final int layoutRes;

    protected ItemListAdapter(int layoutRes) {
        this.items = new ArrayList<>();
        this.layoutRes = layoutRes;
    }

    public void addItems(final List<T> items) {
        // Appends in order; a null list makes ArrayList.addAll throw NullPointerException.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // A fresh list is assigned instead of clearing, so a list handed out by getItems or passed
        // to setItems is not emptied.
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public T getItemForView(View view, RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }

        int pos = recyclerView.getChildAdapterPosition(view);
        // Rejects NO_POSITION (-1) for views not currently bound, and any position past the data.
        if (pos<0 || pos>= getDataCount() ) {
            return null;
        } else {
            return items.get(pos);
        }
    }

    public int getDataCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    public void removeItem(T item) {
        // indexOf uses equals and finds the first match only, so with duplicates only the first is
        // removed.
        final int pos = items.indexOf(item);
        if (pos < 0) {
            return;
        }
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    public void setItems(List<T> items) {
        // A null list is ignored and the current items stay.
        if (items == null) {
            return ;
        }

        // The caller's list is kept as it is, not copied, so the adapter and caller share it
        // afterwards.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(layoutRes, parent, false);

        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item;
        // A position past the data can occur only when a subclass reports more rows than items.
        // Such a row binds null and keeps its old tag.
        if (position< getDataCount()) {
            item = items.get(position);
            bindItem(item, holder);
            holder.itemView.setTag(item);
        } else {
            bindItem(null, holder);
        }
    }

    protected abstract VH createViewHolder(View view);

    protected abstract void bindItem(T item, VH holder);
}
