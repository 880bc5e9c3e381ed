package progress;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemListAdapter;

/**
 * Adapter of a {@link BaseListFragment}: one layout for every row; rows report their taps to
 * the fragment through itemClickListener.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends ItemListAdapter<T, VH> {

    /** Told of a tapped row's view. */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    protected OnItemClickListener itemClickListener;

    protected BaseListAdapter(int layoutId) {
        super(layoutId);
    }
}
