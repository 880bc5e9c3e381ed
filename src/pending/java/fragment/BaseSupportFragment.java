package fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.log.AppLogger;
import com.renrinex.base.models.Theme;
import presenter.BasePresenter;

/**
 * Same lifecycle handling as BaseFragment, on androidx Fragment, with extra helpers. Here the
 * presenter and binding fields are public.
 */
public abstract class BaseSupportFragment<B extends m4.a_2, L, P extends BasePresenter> extends Fragment implements MvpView {


    private static final String TAG = "xj.b";
    protected Object host;

    public BasePresenter presenter;


    public m4.a_2 binding;

    private MessageDisplay messageDisplay;

    protected abstract int getLayoutId();

    protected abstract MessageDisplay createMessageDisplay();

    protected abstract m4.a_2 createBinding(LayoutInflater inflater, ViewGroup container);

    /**
     * @return null if no presenter is supported
     */
    protected abstract BasePresenter createPresenter();
    protected void finishActivity() {
        // When g4 returns null, nothing is finished.
        Activity activity = g4();
        if (activity != null) {
            activity.finish();
        }
    }


    protected String resolveString(String key, int res) {
        return messageDisplay.resolveString(key, res);
    }

    @Override
    public void showError(String message) {
        messageDisplay.showError(message);
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    protected void dismissDialog() {
        messageDisplay.dismissDialog();
    }

    protected void popBackStackSafely() {
        FragmentManager fragmentManager = l5();
        // The pop is skipped when l5 returns null or T0 reports true.
        if (fragmentManager != null && !fragmentManager.T0()) {
            fragmentManager.h1();
        }
    }

    protected void showSnackbarAt(String message, int length, View.OnClickListener listener) {
        messageDisplay.showSnackbarAt(message, length, listener);
    }

    public void applyTheme(int keyId, Theme theme) {
        messageDisplay.applyTheme(keyId, theme);
    }

    @Override
    public void showDialogFragment(Fragment dialog, boolean replace) {
        messageDisplay.showDialogFragment(dialog, replace, null);
    }

    @Override
    public String translate(String key) {
        // Goes through resolveString with resource 0, like BaseFragment.translate.
        return resolveString(key, 0);
    }

    @Override
    public void X5(Context context) {
        super.X5(context);
        try {
            host = g4();
        } catch (ClassCastException ex) {
            AppLogger.logException(TAG, "the Activity must implement " + host.getClass().getName(), ex);
        }
    }


    @Override
    public void showSnackbarAction(String message, View.OnClickListener onClickListener) {
        messageDisplay.showSnackbarAt(message, 0, onClickListener);
    }

    @Override
    public void a6(Bundle savedInstanceState) {
        super.a6(savedInstanceState);
        // The display lives from here until f6 clears it. Helpers such as dismissDialog and
        // applyTheme call it without a null check, so they throw outside that span.
        messageDisplay = createMessageDisplay();
        // May be null; every presenter use below checks for that first.
        presenter = createPresenter();
    }

    /**
     * dismisses the current dialog
     */
    @Override
    public void hideProgress() {
        messageDisplay.dismiss();
    }

    @Override
    public void showMessage(int type) {
        messageDisplay.showState(type);
    }

    @Override
    public View e6(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
        // Kept until h6 clears it.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    public androidx.appcompat.app.b_2 attachDialog(androidx.appcompat.app.b_2 dialog) {
        return messageDisplay.attachDialog(dialog);
    }

    @Override
    public void f6() {
        // Cleared before super.f6, so isActive reports false from this point on.
        messageDisplay = null;

        // Detached and dropped here, so later h6 and q6 calls skip the presenter.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.f6();
    }

    @Override
    public void h6() {
        // Runs before the binding is cleared and before super.h6.
        messageDisplay.dismissSnackbar();
        if (presenter != null) {
            presenter.dispose();
        }
        binding = null;
        super.h6();
    }

    @Override
    public void i6() {
        super.i6();
        host = null;
    }

    @Override
    public boolean isActive() {
        // The null check covers calls made after f6 has cleared the display.
        return messageDisplay != null && messageDisplay.canShowMessages();
    }

    @Override
    public void q6() {
        super.q6();
        if (presenter != null) {
            presenter.onDestroy();
        }
        // Releases any attached dialog through dismissDialog.
        messageDisplay.hideDialog();
    }

    @Override
    public void x6() {
        super.x6();
        // Hands the layout id over again after every super.x6 call.
        messageDisplay.setLayoutId(getLayoutId());
    }
}
