/*
 * Sets up the generic options bottom sheet for cities. newInstance stores the list and the current
 * city in the arguments, and this subclass supplies only the title and a CityAdapter, so the rest
 * of the sheet comes from OptionsBottomSheetFragment.
 */
package cities;

import android.os.Bundle;

import com.renrinex.base.models.City;

import java.util.ArrayList;
import java.util.List;

import app.resources3.StringResources;
import app.ui.binding.ListRecyclerBinding;
import optionsdialog.BaseBottomSheetDialogFragment;
import optionsdialog.OptionsBottomSheetFragment;
import optionsdialog.SingleChoiceAdapter;

/**
 * Bottom sheet listing cities with the current one checked. Tapping a city hands it to the
 * callback and closes the sheet.
 */
public class CityPickerDialog extends OptionsBottomSheetFragment<ListRecyclerBinding, City, SingleChoiceAdapter.OptionViewHolder, BaseBottomSheetDialogFragment.ResultCallback> {

    public static CityPickerDialog newInstance(List<City> cities, City selectedCity) {
        CityPickerDialog dialog = new CityPickerDialog();
        Bundle args = new Bundle();
        // Copied into an ArrayList because putParcelableArrayList takes only that type; a null
        // list throws in the copy.
        args.putParcelableArrayList("ARGUMENT_OPTIONS_LIST", new ArrayList<>(cities));
        args.putParcelable("ARGUMENT_SELECTED_OPTION", selectedCity);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getTitleRes() {
        return StringResources.selectCityTitle;
    }

    @Override
    protected SingleChoiceAdapter createAdapter() {
        return new CityAdapter();
    }
}
