/*
 * Base for screen fragments whose messages are shown through a ScreenMessenger built on the
 * fragment itself.
 */
package app.ui;

import fragment.BaseSupportFragment;
import presenter.BasePresenter;

public abstract class BaseSupportScreenFragment<B extends androidx.viewbinding.ViewBinding, L, P extends BasePresenter> extends BaseSupportFragment<B, L, P> {


    @Override
    protected ScreenMessenger createMessageDisplay(){
        return new ScreenMessenger(this);
    }
}
