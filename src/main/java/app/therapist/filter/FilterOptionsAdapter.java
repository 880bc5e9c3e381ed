/*
 * RecyclerView adapter for therapist filter options that keeps its own list of selected options
 * and shows selection through each row's CheckBox. bindItem casts the generic item and holder and
 * forwards them to bindOption, which sets the label, the activation state and the shared click
 * listener. toggleOption and syncSelection change the selection and then redraw the whole list
 * with notifyDataSetChanged.
 */
package app.therapist.filter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

import com.renrinex.base.models.ITherapistsFilterOption;

import java.util.ArrayList;
import java.util.List;

import optionsdialog.SingleChoiceAdapter;

/**
 * Options adapter for the therapist filter.
 */
class FilterOptionsAdapter extends SingleChoiceAdapter {

  protected static class OptionViewHolder extends RecyclerView.ViewHolder {
    final TextView label;
    final CheckBox checkBox;

    public OptionViewHolder(View itemView) {
      super(itemView);

      label = itemView.findViewById(ViewIds2.filterOptionLabel);
      checkBox = itemView.findViewById(ViewIds2.filterOptionCheckBox);
    }
  }

  /**
   * Starts as an empty ArrayList, so toggling works before any sync. After syncSelection it refers
   * to the list returned by getItems.
   */
  private List<ITherapistsFilterOption> selectedOptions = new ArrayList<>();

  FilterOptionsAdapter() {
    super(ResourceIds.filterOptionItem);
  }

  @Override
  protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
    // Items must be ITherapistsFilterOption and holders must come from createViewHolder, otherwise
    // these casts throw ClassCastException.
    this.bindOption((ITherapistsFilterOption) item, (OptionViewHolder) holder);
  }

  /**
   * Called when an item has been clicked.
   *
   * @param item The item that has been clicked.
   */
  public void onItemClicked(ITherapistsFilterOption item) {
    this.toggleOption(item);
  }

  protected void bindOption(ITherapistsFilterOption option, OptionViewHolder holder) {
    holder.label.setText(option.getLabel());
    // Selection is shown with setActivated, not setChecked. contains relies on the option's
    // equals. The null and empty checks short-circuit before contains is called.
    holder.checkBox.setActivated(this.selectedOptions != null && !this.selectedOptions.isEmpty() && this.selectedOptions.contains(option));
    // Every row uses the same listener held by the base adapter, so the click handler must work
    // out which item was tapped from the view.
    holder.itemView.setOnClickListener(this.clickListener);
  }

  @NonNull
  @Override
  protected OptionViewHolder createViewHolder(@NonNull View view) {
    return new OptionViewHolder(view);
  }

  // Marks every option in the list as selected.
  void syncSelection() {
    this.selectedOptions = getItems();
    notifyDataSetChanged();
  }

  /**
   * Toggling the same option twice leaves the selection unchanged. With the initial ArrayList, a
   * null option is added and removed like any other value.
   */
  public void toggleOption(ITherapistsFilterOption option) {
    if (this.selectedOptions.contains(option)) {
      this.selectedOptions.remove(option);
    } else {
      this.selectedOptions.add(option);
    }

    notifyDataSetChanged();
  }
}
