package com.mivobex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.base.ui.views.BaseCustomView;

import presenter.NullViewPresenter;

import app.ui.binding.FrameTextBinding;

/**
 * Custom view for the basket icon, that gets the number of slots in the basket as a parameter.
 */
public class BasketBtn extends BaseCustomView<FrameTextBinding, NullViewPresenter> {

    public BasketBtn(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NullViewPresenter createPresenter() {
        // There is no need to have a presenter.
        return null;
    }

    @Override
    protected FrameTextBinding createBinding(final LayoutInflater inflater, final ViewGroup container) {
        return FrameTextBinding.inflate(inflater, container, true);
    }

    /**
     * Changes the number of slots that will be displayed in the basket.
     *
     * @param size The number of slots in the basket.
     */
    public void setBasketSize(final int size) {

        // Zero or negative sizes hide the whole button; the text is left unchanged, so it still
        // holds the last positive count until a new one is set.
        if (size > 0) {

            binding.textView.setText(String.valueOf(size));
            // Visibility is restored here because an earlier empty basket set it to GONE.
            setVisibility(View.VISIBLE);

        } else {

            setVisibility(View.GONE);
        }
    }
}
