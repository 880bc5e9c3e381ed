/*
 * A Kotlin Function0 that returns the held fragment's view-model factory each time it is invoked,
 * for APIs that take a factory producer.
 */
package app.fragment.ext;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import app.ui.BaseFragment;

public final class ViewModelFactoryProvider implements Function0<ViewModelProvider.Factory> {


    public ViewModelFactoryProvider(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return fragment.getViewModelFactory();
    }

    final BaseFragment fragment;
}
