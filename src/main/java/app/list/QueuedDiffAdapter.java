/*
 * Holds a content list between an optional header row and an optional footer row and turns each
 * new list into fine-grained RecyclerView notifications through DiffUtil. enqueue starts applyDiff
 * only when nothing is pending. applyDiff computes the diff synchronously, swaps the contents in,
 * dispatches the changes shifted past the header, then removes its entry and recurses into the
 * next waiting list. Subclasses decide identity and content equality and whether a header and
 * footer exist. getItem and getItemViewType translate adapter positions into content positions.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * Base adapter that applies list updates as diffs. Lists passed to {@link #enqueue(List)}
 * are queued and dispatched one after another.
 */
public abstract class QueuedDiffAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * The head is the list currently being applied and stays queued until its diff has been
     * dispatched, so a size of 1 after adding means nothing else is running.
     */
    private final Queue<List<T>> pendingQueue = new ArrayDeque<>();
    /**
     * Final reference whose contents applyDiff replaces, so lists returned by getItems see every
     * update.
     */
    protected final List<T> items;

    protected QueuedDiffAdapter() {
        this.items = new ArrayList<>();
    }

    /**
     * Bypasses the queue and the diff and forces a full refresh.
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    protected T getItem(int index) {
        // Takes an adapter position: with a header, position 1 maps to items[0]; without one,
        // positions map directly.
        return items.get(index - (hasHeader() ? 1 : 0));
    }

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);

    public int getDataCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    protected abstract boolean hasHeader();

    protected abstract boolean hasFooter();

    protected View inflateView(ViewGroup parent, int viewResId) {
        return LayoutInflater.from(parent.getContext()).
                inflate(viewResId, parent, false);
    }

    /**
     * Replaces the list through the diff queue, so rows move, change or appear as the diff says.
     */
    public void setItems(List<T> items) {
        enqueue(items);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void enqueue(List<T> items) {
        pendingQueue.add(items);
        // If the queue already held lists, this one waits and the running applyDiff picks it up in
        // turn.
        if (pendingQueue.size() == 1) {
            applyDiff(items);
        }
    }

    private void applyDiff(final List<T> newItems) {
        // The callbacks read items live, so the diff must be computed before the contents are
        // swapped.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return items.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return QueuedDiffAdapter.this.areItemsTheSame(items.get(oldItemPosition) , newItems.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return QueuedDiffAdapter.this.areContentsTheSame(items.get(oldItemPosition) , newItems.get(newItemPosition));
            }
        });
        // Copying first matters when newItems is the adapter's own items list, for example from
        // getItems, since items.clear() would otherwise empty it before addAll.
        final List<T> applied = new ArrayList<>(newItems);
        // Contents are swapped before dispatch, so counts are already up to date when RecyclerView
        // is notified.
        items.clear();
        items.addAll(applied);
        // positions are shifted by one when a header is shown
        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + (hasHeader() ? 1 : 0),
                        toPosition + (hasHeader() ? 1 : 0));
            }

            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position + (hasHeader() ? 1 : 0), count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + (hasHeader() ? 1 : 0), count);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position + (hasHeader() ? 1 : 0), count, payload);
            }
        });
        // The head is removed only after dispatch, so a list enqueued during dispatch waits and is
        // applied next.
        pendingQueue.remove();
        if (!pendingQueue.isEmpty()) {
            // Recursion takes the next list with peek and leaves it queued until its own dispatch
            // ends.
            applyDiff(pendingQueue.peek());
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with both a header and a footer give 7 rows.
        return items.size() + (hasHeader() ? 1 : 0) + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // 100: header, 200: footer, 0: content
        if (hasHeader() && position == 0) {
            return 100;
        } else if (hasFooter() && position == getItemCount() - 1) {
            return 200;
        } else {
            return 0;
        }
    }
}
