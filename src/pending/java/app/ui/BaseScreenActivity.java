package app.ui;

import fragment.BaseSupportFragment;
import presenter.BasePresenter;

public abstract class BaseScreenActivity<B extends m4.a_2, L, P extends BasePresenter> extends BaseSupportFragment<B, L, P> {


    @Override
    protected ScreenMessenger createMessageDisplay(){
        return new ScreenMessenger(this);
    }
}
