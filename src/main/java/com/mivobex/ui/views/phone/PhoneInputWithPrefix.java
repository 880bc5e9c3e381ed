/*
 * A phone number field with a tappable country dial prefix in front of it. The prefix starts from
 * the network country and is changed through setCountry, which sets the prefix text and the flag
 * from CountryPhonePrefix. The chosen country code is saved and restored with instance state.
 * getPhoneNumber joins the prefix and the typed text while the prefix is visible. setText hides
 * the prefix, so afterwards only the input text is returned. validatePhoneNumber checks the typed
 * text and shows the matching error on the input.
 */
package com.mivobex.ui.views.phone;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.base.models.CountryPhonePrefix;
import com.renrinex.base.models.Theme;
import com.renrinex.base.ui.views.BaseCustomView;

import app.log.AndroidUtils;
import app.log.Validator;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import app.fragment.ext.ValidationUtils;
import app.fragment.ext.ThemeColorUtils;

import app.resources3.DimenIds;
import app.resources3.StringResources;

import presenter.NullViewPresenter;

import app.ui.binding.EditTextFormBinding;

public class PhoneInputWithPrefix extends BaseCustomView<EditTextFormBinding, NullViewPresenter> {
    private String countryCode;
    private CountryPrefixListener prefixListener;

    public PhoneInputWithPrefix(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCountry(AndroidUtils.getNetworkCountry(getContext()));

        binding.counter.setOnClickListener(this::onPrefixClicked);
    }

    private void onPrefixClicked(View v) {
        if(prefixListener != null) {
            // pass all country keys to the listener
            prefixListener.onPrefixSelectionRequested(new ArrayList<>(CountryPhonePrefix.getMap().keySet()));
        }
    }

    public String getPhoneNumber() {
        // isShown is false when the prefix or any ancestor is hidden. After setText hides the
        // prefix, only the input text is returned.
        if(binding.counter.isShown()) {
            // The prefix text is placed directly before the typed text, with no separator between
            // them.
            return String.valueOf(binding.counter.getText()) +
                    Objects.requireNonNull(binding.input.getText()).toString();
        } else {
            return Objects.requireNonNull(binding.input.getText()).toString();
        }
    }

    @Override
    protected NullViewPresenter createPresenter() {
        // This view has no presenter, so null is returned.
        return null;
    }

    @Override
    protected EditTextFormBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return EditTextFormBinding.inflate(inflater, parent, true);
    }

    public void setCountry(String country) {
        countryCode = country;
        binding.counter.setText(CountryPhonePrefix.getPrefixFor(country));
        binding.counter.setCompoundDrawablesWithIntrinsicBounds(
                CountryPhonePrefix.getFlagFor(getContext(), country),
                0, 0, 0
        );
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        if(parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            // If no country was saved the key is absent, getString returns null, and setCountry
            // receives null.
            setCountry(bundle.getString("selected_country_id_state"));
            parcelable = bundle.getParcelable("super_state");
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super_state", super.onSaveInstanceState());
        if(countryCode != null) {
            bundle.putString("selected_country_id_state", countryCode);
        }
        return bundle;
    }

    public boolean validatePhoneNumber() {
        Validator.ValidationResult2 result = ValidationUtils.validatePhoneNumber(Objects.requireNonNull(binding.input.getText()).toString());
        // SUCCESS clears the error, and EMPTY and INVALID set their messages. Any other result
        // returns false and leaves the error text unchanged.
        if(result.equals(Validator.ValidationResult2.SUCCESS)) {
            binding.input.setError(null);
            return true;
        } else {
            switch(result) {
                case EMPTY:
                    binding.input.setError(getContext().getString(StringResources.errorFieldEmpty));
                    break;
                case INVALID:
                    binding.input.setError(getContext().getString(StringResources.errorFieldInvalid));
                    break;
            }

            return false;
        }
    }

    /**
     * Switches to plain text mode: the header and prefix are hidden and the input padding is reset
     * so the text takes the prefix's place.
     */
    public void setText(String text) {
        binding.header.setVisibility(GONE);
        binding.counter.setVisibility(GONE);
        // Start and end padding come from dimension resources, and top and bottom padding are set
        // to 0.
        binding.input.setPadding(
                getResources().getDimensionPixelSize(DimenIds.inputPaddingStart),
                0,
                getResources().getDimensionPixelOffset(DimenIds.inputPaddingEnd),
                0
        );
        binding.input.setText(text);
    }

    public void setTheme(Theme theme) {
        ThemeColorUtils.applyThemeToEditText(binding.input, theme);
    }


    public void setListener(CountryPrefixListener listener) {
        this.prefixListener = listener;
    }

    public interface CountryPrefixListener {
        void onPrefixSelectionRequested(List prefixes);
    }
}
