/*
 * Shows and edits the notes of one Order: a stairs choice, two switches, an optional quiet-session
 * switch and two text fields. newInstance stores the order as a Serializable argument;
 * onViewCreated reads it back and bindOrder copies it into the views, locking them for past orders
 * and hiding sections for digital orders or when quiet mode is unavailable. Saving writes the
 * views back into the same order, shows progress and calls NotesPresenter.saveNotes, which answers
 * through showSuccess or showSaveError. StairsSelectionListener writes the picked option into
 * selectedStairs.
 */
package notes;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renrinex.base.models.AddressNotes;
import com.renrinex.base.models.Order;
import com.mivobex.data.ConfigProvider;
import com.mivobex.ui.features.appointment.notes.stairs.StairsOption;

import analytics.AnalyticsTracker;
import app.ui.binding.ScrollFormBinding;
import app.fragment.ext.ThemeColorUtils;
import app.log.ViewUtils;
import optionsdialog.BaseBottomSheetDialogFragment;
import optionpicker.OptionPickerFactory;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class AppointmentNotesFragment extends BaseSupportScreenFragment<ScrollFormBinding, Object, NotesPresenter> implements NotesView {

    /**
     * Read from the arguments in onViewCreated; onSaveClick mutates this same instance before it
     * is sent.
     */
    private Order order;

    /**
     * Package-private so StairsSelectionListener can set it; when it is null, onSaveClick sends a
     * null stairs value.
     */
    StairsOption selectedStairs;

    /** True while the parking field is being filled from order, so the text watcher skips it. */
    private boolean fillingParking;

    /** True once the user has changed the parking field since it was bound. */
    private boolean parkingEdited;

    public static Fragment newInstance(Order order) {
        Fragment fragment = new AppointmentNotesFragment();
        Bundle args = new Bundle();
        args.putSerializable("argument_booking", order);
        fragment.setArguments(args);
        return fragment;
    }

    // region UI callbacks

    private void onStairsClick(View v) {
        // The current selection is passed so the picker can mark it among every StairsOption
        // value.
        StairsOption currentItem = selectedStairs;
        BaseBottomSheetDialogFragment optionsFragment = OptionPickerFactory.newInstance(
            new ArrayList<>(Arrays.asList(StairsOption.values())),
            currentItem
        );
        optionsFragment.setCallback(new StairsSelectionListener(this));
        optionsFragment.showSafely(getParentFragmentManager());

        AnalyticsTracker.getInstance().trackEvent(StringResources.eventStairsClick, Pair.create("category", "Appointment Details Notes"));

    }


    private void onSaveClick(View v) {
        // Same condition that keeps enableSwitch visible in bindOrder; when it fails, the order's
        // quiet-session flag is left as it was.
        if (ConfigProvider.getInstance().isQuietModeEnabled() && order.canHaveQuietSession()) {
            order.setQuietSession(binding.enableSwitch.isChecked());
        }
        // Argument order mirrors how bindOrder filled the views: stairs value, notifySwitch
        // (filled from hasCats), privacySwitch (from hasDogs), nameInput (parking information) and
        // emailInput (comments).
        AddressNotes addressNotes = new AddressNotes(
            selectedStairs != null ? selectedStairs.getValue() : null,
            binding.notifySwitch.isChecked(),
            binding.privacySwitch.isChecked(),
            binding.nameInput.getText().toString(),
            binding.emailInput.getText().toString()
        );
        order.updateAddressNotes(addressNotes);
        // Progress stays up until the presenter calls showSuccess or showSaveError, both of which
        // hide it.
        showProgressMessage(StringResources.notesSavingMessage, order.getTheme());
        presenter.saveNotes(order);

        AnalyticsTracker.getInstance().trackEvent(StringResources.eventSaveNotesClick, Pair.create("category", "Appointment Details Notes"));
    }

    // endregion


    // region helpers

    private void bindOrder() {
        // Orders in the past are shown read-only: switches stop taking clicks and the text fields
        // are disabled.
        boolean editable = !order.isPast();
        binding.notifySwitch.setChecked(order.hasCats());
        binding.privacySwitch.setChecked(order.hasDogs());
        binding.enableSwitch.setChecked(order.isQuietSession());
        binding.nameInput.setText(order.getParkingInformation());
        binding.emailInput.setText(order.getComments());
        // The watcher is attached after the initial setText calls, so filling the field from order
        // does not count as an edit.
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the refill done in onResume; every other change sets parkingEdited and
                // logs an event, so typing five characters logs five events.
                if (fillingParking) return;
                parkingEdited = true;
                AnalyticsTracker.getInstance().trackEvent(StringResources.eventParkingInfoEdited);
            }
        });

        // When fromValue yields null, hintText keeps its layout text and enabled state.
        selectedStairs = StairsOption.fromValue(order.getStairs());
        if (selectedStairs != null) {
            binding.hintText.setText(selectedStairs.getLabelResId());
            binding.hintText.setEnabled(editable);
        }

        binding.notifySwitch.setClickable(editable);
        binding.privacySwitch.setClickable(editable);
        binding.enableSwitch.setClickable(editable);
        binding.nameInput.setEnabled(editable);
        binding.emailInput.setEnabled(editable);
        // For read-only orders, sections with nothing to show are removed: a past order with null
        // or empty comments loses advancedLayout, while one with comments keeps it, disabled.
        if (!editable) {
            if (selectedStairs == null) {
                binding.bottomLayout.setVisibility(View.GONE);
                binding.spacerView.setVisibility(View.GONE);
            }
            if (order.getParkingInformation() == null || order.getParkingInformation().isEmpty()) { binding.contentLayout.setVisibility(View.GONE); }
            if (order.getComments() == null || order.getComments().isEmpty()) { binding.advancedLayout.setVisibility(View.GONE); }
        }

        // Digital orders hide the stairs, switch and parking sections whatever their editability;
        // otherwise only the quiet-session views are hidden when the config flag is off or the
        // order cannot have a quiet session.
        if (order.isDigital()) {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.spacerView.setVisibility(View.GONE);
            binding.notifySwitch.setVisibility(View.GONE);
            binding.headerView.setVisibility(View.GONE);
            binding.privacySwitch.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.dividerView.setVisibility(View.GONE);
            binding.enableSwitch.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.GONE);
            binding.footerView.setVisibility(View.GONE);
        } else if (!ConfigProvider.getInstance().isQuietModeEnabled() || !order.canHaveQuietSession()) {
            binding.enableSwitch.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.GONE);
            binding.footerView.setVisibility(View.GONE);
        }
        binding.hintText.setOnClickListener(v -> onStairsClick(v));
        // Past orders get no save button, so onSaveClick can only run for editable orders.
        binding.saveButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        binding.saveButton.setOnClickListener(v -> onSaveClick(v));

        // Theme colors are applied only when the order carries a theme; otherwise the fields and
        // button keep their default styling.
        if (order.getTheme() != null) {
            ThemeColorUtils.applyThemeToEditText(binding.nameInput, order.getTheme());
            ThemeColorUtils.applyThemeToEditText(binding.emailInput, order.getTheme());
            ThemeColorUtils.applyThemeToButton(binding.saveButton, order.getTheme());
        }
    }

    // endregion

    @Override
    protected int getScreenNameRes() {
        return 0;
    }

    @Override
    protected NotesPresenter createPresenter() {
        return new NotesPresenter(this);
    }

    @Override
    protected ScrollFormBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ScrollFormBinding.inflate(inflater, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fills the parking field from order unless the user has edited it; the text watcher
        // added in bindOrder skips this fill.
        if (!parkingEdited) {
            fillingParking = true;
            binding.nameInput.setText(order.getParkingInformation());
            fillingParking = false;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Relies on the argument written by newInstance under the same key; bindOrder and onResume
        // both read order afterwards.
        order = (Order) getArguments().getSerializable("argument_booking");

        bindOrder();
    }

    @Override
    public void showSaveError(String message) {
        // The message is null when the request itself failed, or the parsed error code when the
        // server rejected it; either way it passes through translate.
        hideProgress();
        showError(translate(message));
    }

    @Override
    public void showSuccess() {
        hideProgress();
        ViewUtils.showSnackbar(getRootView(), getString(StringResources.notesSavedMessage), ViewUtils.MessageType.SUCCESS);
    }

}
