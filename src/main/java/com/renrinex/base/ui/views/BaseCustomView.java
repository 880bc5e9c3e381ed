/*
 * Base for compound views that inflate their layout through a view binding and own a presenter.
 * Both are built in the constructor, and the presenter is released when the view leaves the
 * window.
 */
package com.renrinex.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import presenter.BasePresenter;

public abstract class BaseCustomView<B extends ViewBinding, P extends BasePresenter> extends FrameLayout
{
    protected final P presenter;
    protected final B binding;

    public BaseCustomView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // These abstract hooks run inside the superclass constructor, before any subclass field
        // initializers, so implementations must not rely on subclass fields. The binding is built
        // first, so createPresenter can already use it.
        binding = createBinding(LayoutInflater.from(getContext()), this);
        presenter = createPresenter();
    }

    protected abstract B createBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract P createPresenter();

    @Override
    protected void onDetachedFromWindow()
    {
        if (presenter != null)
        {
            presenter.dispose();
            presenter.detachView();
        }

        super.onDetachedFromWindow();
    }
}
