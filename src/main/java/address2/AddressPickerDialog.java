/*
 * Bottom-sheet picker that lists addresses through AddressAdapter and supplies the title, divider,
 * binding and adapter hooks of the base options sheet. newInstance packs the options and the
 * current selection into fragment arguments. A tap on the header text reports continue to the
 * PickerActions callback, closes the sheet and then logs an analytics event.
 */
package address2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources3.DrawableIds;
import app.resources3.StringResources;

import app.ui.binding.ScrollableListBinding;

import analytics.AnalyticsTracker;

import com.renrinex.base.models.Address;

import optionsdialog.BaseBottomSheetDialogFragment;
import optionsdialog.OptionsBottomSheetFragment;
import optionsdialog.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerDialog extends OptionsBottomSheetFragment<ScrollableListBinding, Address, SingleChoiceAdapter.OptionViewHolder, AddressPickerDialog.PickerActions>
{

	public static AddressPickerDialog newInstance(List<Address> options, Address selectedAddress)
	{
		AddressPickerDialog fragment = new AddressPickerDialog();

		Bundle args = new Bundle();
		// The list is cast to ArrayList for the parcelable call, so callers must pass an ArrayList
		// or this throws ClassCastException.
		args.putParcelableArrayList("ARGUMENT_OPTIONS_LIST", (ArrayList<Address>) options);
		args.putParcelable("ARGUMENT_SELECTED_OPTION", selectedAddress);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected SingleChoiceAdapter createAdapter()
	{
		return new AddressAdapter();
	}

	@Override
	protected int getItemSpacing()
	{
		return DrawableIds.optionsDivider;
	}

	@Override
	protected ScrollableListBinding createBinding(LayoutInflater inflater, ViewGroup container)
	{
		return ScrollableListBinding.inflate(inflater, container, false);
	}

	@Override
	protected int getTitleRes()
	{
		return StringResources.addressPickerTitle;
	}

	@Override
	public void setupDialog(Dialog dialog, int style)
	{
		super.setupDialog(dialog, style);

		binding.headerText.setOnClickListener(v -> AddressPickerDialog.this.onContinueClicked(v));
	}

	private void onContinueClicked(View v)
	{
		// The callback is notified before dismiss(), and the analytics event is sent only after
		// both.
		callback.onContinue();

		dismiss();

		AnalyticsTracker.getInstance().trackEvent(StringResources.eventAddressContinue);
	}

	/**
	 * Receiver for the header tap; extends the base ResultCallback type with onContinue.
	 */
	public static abstract class PickerActions extends BaseBottomSheetDialogFragment.ResultCallback
	{
		public abstract void onContinue();
	}

}
