/*
 * Bottom sheet that lets the user pick one city from the list passed in its arguments and then
 * confirm it. Selecting a city records it, highlights it in the adapter, and shows the terms and
 * marketing checkboxes only when the injected config says they apply to that city. The confirm
 * button checks the selection and the terms box, then reports the city and a marketing flag to the
 * CityListener callback and dismisses the sheet. The config provider is injected in onAttach,
 * before any selection can use it.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renrinex.base.models.City;
import com.mivobex.data.ConfigProvider;

import app.fragment.ext.FragmentExtensionsKt;
import app.resources3.StringResources;
import app.ui.binding.SelectionListBinding;
import cities.CityAdapter;
import optionsdialog.BaseBottomSheetDialogFragment;
import optionsdialog.OptionsBottomSheetFragment;
import optionsdialog.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class CityPickerFragment
		extends OptionsBottomSheetFragment<SelectionListBinding, City, SingleChoiceAdapter.OptionViewHolder, CityPickerFragment.CityListener> {

    /**
     * Package-private so CityPickerInjector can assign it.
     */
    ConfigProvider configProvider;

    private final CityAdapter cityAdapter = new CityAdapter();

	private City selectedCity;

	/**
	 * There are two result paths. onResult casts the result to City and passes it to onCityPicked,
	 * which does nothing unless overridden. onCityConfirmed is called from the confirm button.
	 */
	public abstract static class CityListener extends BaseBottomSheetDialogFragment.ResultCallback {
		abstract void onCityConfirmed(City city, boolean acceptMarketingCommunications);

		public void onCityPicked(City city) {
		}

		@Override
		public void onResult(Object result) {
			onCityPicked((City) result);
		}
	}

	public static CityPickerFragment newInstance(List<City> cities) {
		CityPickerFragment fragment = new CityPickerFragment();
		Bundle args = new Bundle();
		// The cast requires the caller to pass an ArrayList; any other List type throws
		// ClassCastException.
		args.putParcelableArrayList("ARGUMENT_OPTIONS_LIST", (ArrayList<City>) cities);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected SingleChoiceAdapter createAdapter() {
		return cityAdapter;
	}

	@Override
	protected int getTitleRes() {
		return StringResources.selectCityTitle;
	}

	@Override
	public void setupDialog(Dialog dialog, int style) {
		super.setupDialog(dialog, style);
		setupListeners();
	}

	private void onConfirmClicked(View v) {
		// The checks run in order. With no city, the select-city error is shown. If the city needs
		// the terms checkbox and it is unchecked, the terms error is shown. Otherwise the city is
		// confirmed.
		if (selectedCity == null) {
			Toast.makeText(getContext(), getString(StringResources.selectCityError), Toast.LENGTH_LONG).show();
        } else if (configProvider.isAcceptLatestTermsShown(selectedCity) && !binding.secondCheckBox.isChecked()) {
			Toast.makeText(getContext(), getString(StringResources.acceptTermsError), Toast.LENGTH_LONG).show();
		} else {
            // True only when the marketing checkbox applies to the city and is left unchecked. For
            // a city without that checkbox it is false.
            boolean acceptMarketingCommunication = configProvider.isAcceptMarketingCommunicationsShown(selectedCity) && !binding.firstCheckBox.isChecked();
            ((CityListener) callback).onCityConfirmed(selectedCity, acceptMarketingCommunication);
			dismiss();
		}
	}

	private void setupListeners() {
		binding.actionButton.setOnClickListener(this::onConfirmClicked);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Sets configProvider, which onOptionSelected and onConfirmClicked both read.
		FragmentExtensionsKt.getRepositoryComponent(this).injectCityPicker(this);
	}

	@Override
	protected void onOptionSelected(City city) {
		selectedCity = city;
		cityAdapter.setSelectedCity(city);
		// Visibility follows the same config checks that onConfirmClicked uses, so a hidden terms
		// box is never required.
		binding.secondCheckBox.setVisibility(configProvider.isAcceptLatestTermsShown(selectedCity) ? View.VISIBLE : View.GONE);
		binding.firstCheckBox.setVisibility(configProvider.isAcceptMarketingCommunicationsShown(selectedCity) ? View.VISIBLE : View.GONE);
	}

	@Override
	protected SelectionListBinding createBinding(LayoutInflater layoutInflater, ViewGroup parent) {
		return SelectionListBinding.inflate(layoutInflater, parent, false);
	}
}
