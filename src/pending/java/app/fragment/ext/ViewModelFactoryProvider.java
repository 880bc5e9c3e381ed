package app.fragment.ext;

import androidx.lifecycle.ViewModelProvider;

import callback.ActionCallback;
import ui.BaseFragment;

/**
 * Reads the fragment's factory on each invoke instead of storing one at construction.
 */
public final class ViewModelFactoryProvider implements ActionCallback {


    public ViewModelFactoryProvider(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return fragment.getViewModelFactory();
    }

    final BaseFragment fragment;
}
