package fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;

import presenter.BasePresenter;

/**
 * The contract that the base fragments and MessageDisplay rely on for display calls and lifecycle
 * state.
 */
public interface MvpView {

    /**
     * detect if the Fragment is still attached to an activity and it's view is visible
     *
     * @return true if the context is currently visible and still attached to the activity
     */
    boolean isActive();

    void hideProgress();

    void showMessage(int messageType);

    BasePresenter getPresenter();

    void showError(String errorMessage);


    /**
     * Takes a resource id, whereas translate takes a string key.
     */
    String getString(int res);

    /**
     * Resolves the string for the given key
     *
     * @param key the key to resolve
     * @return the resolved string
     */
    String translate(String key);


    /**
     * MessageDisplay.canShowMessages combines this with isRemoving and isDetached.
     */
    boolean isVisible();

    boolean isRemoving();

    boolean isDetached();

    void showDialogFragment(Fragment dialog, boolean replace);

    void showSnackbarAction(String message, View.OnClickListener onClickListener);

    Activity getActivity();

    Resources getResources();

    Context getContext();

    /**
     * MessageDisplay.showError anchors its snackbar on the view returned here.
     */
    View getView();
}
