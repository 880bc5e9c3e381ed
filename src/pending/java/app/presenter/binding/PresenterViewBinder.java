/*
 * ViewBinderBuilder variant that also accepts a Presenter before building.
 */
package app.presenter.binding;

import presenters.Presenter;

public interface PresenterViewBinder extends ViewBinderBuilder {
    PresenterViewBinder withPresenter(Presenter presenter);
}
