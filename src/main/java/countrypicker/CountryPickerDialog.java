/*
 * A bottom sheet for choosing one country from the codes a caller passes. show() stores the codes
 * in the arguments and sets a callback that casts the host to Listener. setupDialog reads the
 * codes back into CountryAdapter. A tap on a row sends that row's code through notifyResult to the
 * callback.
 */
package countrypicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivobex.R;
import com.renrinex.base.models.CountryPhonePrefix;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.resources3.ResourceIds;
import app.ui.binding.ListRecyclerBinding;
import optionsdialog.BaseBottomSheetDialogFragment;
import optionsdialog.SingleChoiceAdapter;

/**
 * Bottom sheet listing countries (ISO 3166 codes) by flag, name and dial prefix. The chosen code
 * goes to the host fragment, which implements Listener.
 */
public class CountryPickerDialog extends BaseBottomSheetDialogFragment<ListRecyclerBinding, String, BaseBottomSheetDialogFragment.ResultCallback> {

    /**
     * Bundle key for the country codes given to show().
     */
    private static final String ARGUMENT_COUNTRIES = "ARGUMENT_COUNTRIES";

    public interface Listener {
        void onCountrySelected(String country);
    }

    public static void show(Fragment host, List<String> countries) {
        CountryPickerDialog dialog = new CountryPickerDialog();
        Bundle args = new Bundle();
        // Copied into an ArrayList because a Bundle stores string lists only as ArrayList.
        args.putStringArrayList(ARGUMENT_COUNTRIES, new ArrayList<>(countries));
        dialog.setArguments(args);
        dialog.setCallback(new ResultCallback() {
            // The cast runs on selection, so a host that does not implement Listener fails with
            // ClassCastException only when a country is chosen.
            @Override
            public void onResult(Object result) {
                ((Listener) host).onCountrySelected((String) result);
            }
        });
        dialog.showSafely(host.getChildFragmentManager());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        binding.textView.setText(R.string.select_country_title);
        binding.imageButton.setOnClickListener(v -> dismiss());

        CountryAdapter adapter = new CountryAdapter();
        // requireArguments throws if the dialog has no arguments; show() is what sets them.
        adapter.setItems(requireArguments().getStringArrayList(ARGUMENT_COUNTRIES));
        adapter.setOnOptionClickListener(view -> notifyResult(adapter.getItemForView(view, binding.recyclerView)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    private static class CountryAdapter extends SingleChoiceAdapter {

        CountryAdapter() {
            // Reuses the itemGenderFilter row layout for each country.
            super(ResourceIds.itemGenderFilter);
        }

        @Override
        protected void bindItem(Object item, RecyclerView.ViewHolder holder) {
            String country = (String) item;
            OptionViewHolder optionHolder = (OptionViewHolder) holder;
            // The name in the device language, then a space and the dial prefix; in an English
            // locale, "GB" starts with "United Kingdom". For a code the JDK has no name for,
            // getDisplayCountry returns the code itself.
            optionHolder.titleView.setText(new Locale("", country).getDisplayCountry() + " " + CountryPhonePrefix.getPrefixFor(country));
            optionHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(
                    CountryPhonePrefix.getFlagFor(optionHolder.itemView.getContext(), country), 0, 0, 0);
            // Set on every bind because a recycled holder shows a different country.
            optionHolder.itemView.setOnClickListener(clickListener);
        }

        @Override
        protected OptionViewHolder createViewHolder(View view) {
            return new OptionViewHolder(view);
        }
    }
}
