/*
 * Edits one saved address. onViewCreated reads the Address from the fragment arguments,
 * populateViews copies it into the form and wires the buttons, and user actions change that same
 * Address object in place. Save checks both address lines, copies the form back and hands the
 * object to AddressEditPresenter; delete asks for confirmation first. The presenter answers
 * through the AddressEditView callbacks, which hide progress, sync the last-used address in
 * PreferencesManager when ids match, show a snackbar and pop the screen. StairsOptionListener
 * writes into the address and stairsOption fields directly, so they must stay package-visible.
 */
package app.address.edit;

import android.os.Bundle;
import android.text.Editable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrinex.base.models.Address;
import com.renrinex.base.models.AddressType;
import com.mivobex.data.preferences.PreferencesManager;
import com.mivobex.ui.features.appointment.notes.stairs.StairsOption;

import addresses.AddressTypeAdapter;

import optionpicker.OptionPickerFactory;

import analytics.AnalyticsTracker;

import app.log.Validator;
import app.log.ViewUtils;
import app.resources3.DrawableIds;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.DetailFormBinding;

import optionsdialog.BaseBottomSheetDialogFragment;

import progress.AlertDialogs;

import ui.decoration.DividerItemDecoration;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;

public class AddressEditFragment extends BaseSupportScreenFragment<DetailFormBinding, AddressStore, AddressEditPresenter> implements AddressEditView {
  /**
   * Set from the arguments in onViewCreated. Every handler below reads or changes it, so none may
   * run before that.
   */
  Address address;
  /**
   * Current stairs choice. It is null when the stored value maps to no option, and it is passed to
   * the picker as the preselected entry.
   */
  StairsOption stairsOption;

  /**
   * Puts the address in the arguments bundle under the key that onViewCreated reads back, so the
   * two keys must match.
   */
  public static Fragment newInstance(Address address) {
    Fragment fragment = new AddressEditFragment();
    Bundle args = new Bundle();
    args.putParcelable("argument_address", address);
    fragment.setArguments(args);
    return fragment;
  }

  private void onAddressTypeSelected(AddressTypeAdapter adapter, View target) {
    // Maps the tapped row to its AddressType. A null result leaves both the selection and the
    // address unchanged.
    AddressType type = (AddressType) adapter.getItemForView(target, binding.itemList);
    if (type != null) {
      adapter.setSelectedOption(type);
      // Only the type key is stored on the address. It reaches the server only if the user later
      // saves.
      address.setType(type.getKey());
      AnalyticsTracker.getInstance().trackEvent(StringResources.event_address_type_selected, Pair.create("addressType", type.getKey()));
    }
  }

  private void onBackClick(View view) {
    popBackStackSafely();
  }

  private void onStairsClick(View view) {
    // Offers every StairsOption value with the current one preselected. StairsOptionListener
    // applies whatever the user picks.
    BaseBottomSheetDialogFragment picker =
        OptionPickerFactory.newInstance(
            new ArrayList<>(Arrays.asList(StairsOption.values())),
            stairsOption
        );
    picker.setCallback(new StairsOptionListener(this));
    picker.showSafely(getParentFragmentManager());
    AnalyticsTracker.getInstance().trackEvent(StringResources.event_stairs_picker_opened);
  }

  private void onDeleteConfirmed() {
    // Progress is shown before the request, and the presenter's callbacks end it with
    // hideProgress.
    showMessage(StringResources.loading_delete_address);
    presenter.deleteAddress(address);
    AnalyticsTracker.getInstance().trackEvent(StringResources.event_address_delete_confirmed);
  }

  private void onDeleteClick(View view) {
    AnalyticsTracker.getInstance().trackEvent(StringResources.event_address_delete_clicked);
    AlertDialogs.DialogBuilder dialogBuilder = new AlertDialogs.DialogBuilder(getContext(), getString(StringResources.confirm_address_delete_title))
        .setMessage(getString(StringResources.confirm_address_delete_message))
        .setPositiveAction(this::onDeleteConfirmed)
        .setNegativeText(getString(StringResources.dialog_cancel))
        .withDefaults();
    // Deletion runs only from the dialog's positive action. The shown dialog is handed to
    // attachDialog.
    attachDialog(dialogBuilder.show());
  }

  private void onSaveClick(View view) {
    AnalyticsTracker.getInstance().trackEvent(StringResources.event_address_save_clicked);
    // requireNonNull throws if an input has no Editable. Validation only checks that each line is
    // not empty.
    Validator.ValidationResult2 firstResult = Validator.validateNotEmpty(Objects.requireNonNull(binding.firstInput.getText())
        .toString());
    Validator.ValidationResult2 secondResult = Validator.validateNotEmpty(Objects.requireNonNull(binding.secondInput.getText())
        .toString());

    if (firstResult.equals(Validator.ValidationResult2.SUCCESS) && secondResult.equals(Validator.ValidationResult2.SUCCESS)) {
      AnalyticsTracker.getInstance().trackEvent(StringResources.event_address_save_valid);
      address.setAddress1(binding.firstInput.getText().toString());
      address.setAddress2(binding.secondInput.getText().toString());
      address.setHasCats(binding.primarySwitch.isChecked());
      address.setHasDogs(binding.secondarySwitch.isChecked());
      address.setParkingInformation(binding.noteInput.getText().toString());
      address.setComments(binding.commentInput.getText().toString());
      // Stairs and type were already written into address by their own handlers, so the update
      // carries them too.
      showMessage(StringResources.loading_update_address);
      presenter.updateAddress(address);
    } else {
      switch (firstResult) {
        case EMPTY:
          binding.firstInput.setError(getString(StringResources.error_select_address_line_1));
          binding.scrollContainer.scrollTo(0, binding.firstInput.getTop());
          AnalyticsTracker.getInstance().trackEvent(StringResources.event_address_line_1_missing);
          break;
        case SUCCESS:
          binding.firstInput.setError(null);
      }

      switch (secondResult) {
        case EMPTY:
          binding.secondInput.setError(getString(StringResources.error_select_address_line_2));
          binding.scrollContainer.scrollTo(0, binding.secondInput.getTop());
          AnalyticsTracker.getInstance().trackEvent(StringResources.event_address_line_2_missing);
          break;
        case SUCCESS:
          binding.secondInput.setError(null);
      }
    }
  }

  private void populateViews() {
    binding.firstInput.setText(address.getAddress1());
    binding.secondInput.setText(address.getAddress2());
    binding.summaryText.setText(address.getPostcodeCity());

    AddressTypeAdapter adapter = new AddressTypeAdapter();
    // The stored type key is mapped back to an enum so the adapter can mark it selected among all
    // AddressType values.
    AddressType type = AddressType.valueFromKey(address.getType());
    adapter.setItems(Arrays.asList(AddressType.values()));
    adapter.setSelectedOption(type);
    adapter.setOnOptionClickListener(v -> onAddressTypeSelected(adapter, v));

    // Common recyclerview configuration.
    binding.itemList.setNestedScrollingEnabled(false);
    binding.itemList.setHasFixedSize(true);
    binding.itemList.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.divider));
    binding.itemList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    binding.itemList.setAdapter(adapter);

    binding.primarySwitch.setChecked(address.isHasCats());
    binding.secondarySwitch.setChecked(address.isHasDogs());
    binding.noteInput.setText(address.getParkingInformation());
    binding.commentInput.setText(address.getComments());

    // fromValue can give null for an unknown stored value. The footer then keeps its layout text
    // until the user picks an option.
    stairsOption = StairsOption.fromValue(address.getStairs());
    if (stairsOption != null) {
      binding.footerText.setText(stairsOption.getLabelResId());
    }

    // Wiring goes by view id, not by label: actionButton goes back, footerText opens the stairs
    // picker, confirmButton starts deletion and cancelButton saves.
    binding.actionButton.setOnClickListener(this::onBackClick);
    binding.footerText.setOnClickListener(this::onStairsClick);
    binding.confirmButton.setOnClickListener(this::onDeleteClick);
    binding.cancelButton.setOnClickListener(this::onSaveClick);
  }

  @Override protected int getScreenNameRes() {
    return StringResources.layout_address_edit;
  }

  @Override public void onAddressUpdateError(String errorMessage) {
    // Hides the keyboard, ends progress and shows the translated message. The presenter passes
    // null here on transport failures.
    ViewUtils.hideKeyboard(getContext(), binding.secondInput);
    hideProgress();
    showError(translate(errorMessage));
  }

  @Override public void showDeleteError(String errorMessage) {
    hideProgress();
    showError(translate(errorMessage));
  }

  @Override protected AddressEditPresenter createPresenter() {
    return new AddressEditPresenter(this);
  }

  @Override protected DetailFormBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
    return DetailFormBinding.inflate(inflater, parent, false);
  }

  @Override public void onPause() {
    super.onPause();
    // binding is still set at this point in the lifecycle, so the keyboard can be hidden through
    // the second input.
    ViewUtils.hideKeyboard(getContext(), binding.secondInput);
  }

  @Override public void onAddressDeleted() {
    hideProgress();
    // The cached last address is cleared only when its id equals the deleted one. A null cached
    // address or null cached id leaves the cache alone.
    Address storeAddress = PreferencesManager.getInstance().getLastAddress();
    if (storeAddress != null && storeAddress.getId() != null && storeAddress.getId().equals(address.getId()))
      PreferencesManager.getInstance().setLastAddress(null);
    ViewUtils.showSnackbar(getRootView(), getString(StringResources.dialog_message_address_deleted), ViewUtils.MessageType.SUCCESS);
    popBackStackSafely();
  }

  @Override public void onAddressUpdated() {
    Address storeAddress = PreferencesManager.getInstance().getLastAddress();
    // Uses the same id match as deletion, but here the cache and the host are given the edited
    // object instead of being cleared.
    if (storeAddress != null && storeAddress.getId() != null && storeAddress.getId().equals(address.getId())) {
      PreferencesManager.getInstance().setLastAddress(address);
      host.storeAddress(address);
    }
    // The snackbar is shown on the root view before the back stack is popped.
    ViewUtils.hideKeyboard(getContext(), binding.secondInput);
    hideProgress();
    ViewUtils.showSnackbar(getRootView(), getString(StringResources.dialog_message_address_updated), ViewUtils.MessageType.SUCCESS);
    popBackStackSafely();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must run before populateViews, which dereferences address. It relies on the arguments bundle
    // set by newInstance.
    address = getArguments().getParcelable("argument_address");
    populateViews();
  }
}
