/*
 * Shows a chosen country in one text field and asks its listener to present a country list
 * whenever the field gains focus or is clicked. The list handed over is built from the keys of
 * CountryPhonePrefix's map. The caller passes the picked code back through setCountry, which
 * renders the localized name with a flag at the start and a drawable at the end, then reports the
 * code to the listener.
 */
package com.mivobex.ui.views.countries;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources3.DrawableIds;
import app.ui.binding.SingleTextBinding2;
import com.renrinex.base.models.CountryPhonePrefix;
import com.renrinex.base.ui.views.BaseCustomView;
import presenter.NullViewPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryInput extends BaseCustomView<SingleTextBinding2, NullViewPresenter> {

    private CountryListener listener;
    public CountryInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding.textView.setOnFocusChangeListener(this::onFocusChanged);
        binding.textView.setOnClickListener(this::onClicked);
    }

    private void onFocusChanged(View v, boolean focused) {
        if(focused) {
            showCountries();
        }
    }

    private void onClicked(View v) {
        showCountries();
    }

    /**
     * The listener is read without a null check here, so setListener has to run before the field
     * can be focused or clicked.
     */
    private void showCountries() {
        listener.onCountriesLoaded(new ArrayList(CountryPhonePrefix.getMap().keySet()));
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected SingleTextBinding2 createBinding(LayoutInflater inflater, ViewGroup parent) {
        return SingleTextBinding2.inflate(inflater, parent, true);
    }

    public void setCountry(String code) {
        // A Locale with an empty language and the given region resolves the country name in the
        // device's default locale, so "FR" shows as "France" on an English device.
        binding.textView.setText(new Locale("", code).getDisplayCountry());
        binding.textView.setCompoundDrawablesWithIntrinsicBounds(
                CountryPhonePrefix.getFlagFor(getContext(), code),
                0,
                DrawableIds.drawables,
                0
        );

        if(listener != null) {
            listener.onCountrySelected(code);
        }
    }

    public void setListener(CountryListener listener) {
        this.listener = listener;
    }

    public interface CountryListener {
        void onCountrySelected(String code);
        void onCountriesLoaded(List countries);
    }
}
