package progress;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog that lists items under a title. A tapped item goes to {@link #onItemSelected} and the
 * dialog closes. The listener is the fragment that shows the dialog (or else its activity).
 */
public abstract class BaseListFragment<B extends ViewBinding, T, L, VH extends RecyclerView.ViewHolder> extends DialogFragment {

    protected B binding;
    protected L listener;
    private List<T> items = new ArrayList<>();

    /** Items are kept by this instance only, so they must be set before it is shown. */
    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = (L) (getParentFragment() != null ? getParentFragment() : context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createViewBinding(inflater, container);
        final RecyclerView list = findList(binding.getRoot());
        final BaseListAdapter<T, VH> adapter = createAdapter();
        adapter.setItems(items);
        adapter.itemClickListener = view -> onItemClicked(adapter.getItemForView(view, list));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null) {
            getDialog().setTitle(getTitle());
        }
    }

    private void onItemClicked(T item) {
        // A tap on a row that is no longer in the list is ignored.
        if (item != null) {
            onItemSelected(item);
            dismiss();
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    protected abstract String getTitle();

    protected abstract B createViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract BaseListAdapter createAdapter();

    protected abstract void onItemSelected(T item);
}
