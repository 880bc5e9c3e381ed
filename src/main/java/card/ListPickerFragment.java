/*
 * Dialog list picker used for the card expiry. showPicker puts the title in the arguments, sets
 * the items directly and shows the dialog over the host through Navigator.showDialogSafely.
 * ListPickerAdapter forwards a tap on a row to its itemClickListener. onItemSelected sends the
 * chosen item to the listener's month or year method, according to isMonth(). CardEntryFragment
 * acts as the host and implements ListPickerListener.
 */
package card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.ImageListBinding;

import navigation.Navigator;

import progress.BaseListAdapter;
import progress.BaseListFragment;

import java.util.List;

public class ListPickerFragment extends BaseListFragment<ImageListBinding, PickerItem, ListPickerFragment.ListPickerListener, ListPickerFragment.ListPickerViewHolder> {
  public static void showPicker(BaseSupportScreenFragment host, String title,
      List<PickerItem> items) {
    ListPickerFragment fragment = new ListPickerFragment();

    Bundle arguments = new Bundle();
    arguments.putString("argument_title", title);
    fragment.setArguments(arguments);
    // The items are set on the instance, unlike the title, which goes into the arguments.
    fragment.setItems(items);

    Navigator.showDialogSafely(host, fragment);
  }

  @Override
  protected String getTitle() {
    return getArguments().getString("argument_title");
  }

  @Override
  protected ImageListBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
    return ImageListBinding.inflate(inflater, container, false);
  }

  @Override
  protected BaseListAdapter createAdapter() {
    return new ListPickerAdapter(ResourceIds.list_picker_item);
  }

  @Override
  protected void onItemSelected(PickerItem item) {
    // Month items go to onExpiryMonthSelected, and every other item is treated as a year.
    if (item.isMonth()) {
      listener.onExpiryMonthSelected(item);
    } else {
      listener.onExpiryYearSelected(item);
    }
  }

  interface ListPickerListener {
    void onExpiryMonthSelected(PickerItem item);

    void onExpiryYearSelected(PickerItem item);
  }

  protected static class ListPickerViewHolder extends RecyclerView.ViewHolder {
    final private TextView titleView;

    ListPickerViewHolder(View itemView) {
      super(itemView);
      // Looks up the title view once per holder, so binding only has to set the text.
      titleView = itemView.findViewById(ViewIds2.list_picker_item_title);
    }
  }

  private static class ListPickerAdapter extends BaseListAdapter<PickerItem, ListPickerViewHolder> {
    ListPickerAdapter(int layoutId) {
      super(layoutId);
    }

    @Override
    protected void bindItem(PickerItem item, ListPickerViewHolder holder) {
      holder.titleView.setText(item.getLabel());
      holder.itemView.setOnClickListener(this::onItemClicked);
    }

    @Override
    protected ListPickerViewHolder createViewHolder(View view) {
      return new ListPickerViewHolder(view);
    }

    private void onItemClicked(View v) {
      // Taps are dropped while no item click listener is set.
      if (itemClickListener != null) {
        itemClickListener.onItemClick(v);
      }
    }
  }
}
