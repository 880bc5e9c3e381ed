package app.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.resources3.StringIds2;
import fragment.BaseFragment;
import presenter.BasePresenter;

public abstract class BaseScreenFragment<B extends androidx.viewbinding.ViewBinding, L, P extends BasePresenter> extends BaseFragment<B, L, P> {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the base setup is finished before the dialog theme is
        // set.
        setStyle(STYLE_NO_FRAME, StringIds2.dialogTheme);

    }

    @Override
    protected ScreenMessenger createMessageDisplay(){
        return new ScreenMessenger(this);
    }
}
