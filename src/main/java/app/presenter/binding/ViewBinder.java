/*
 * Lifecycle hooks for a view holder: restore state, create the view under a parent, save state,
 * destroy it, and handle the back button.
 */
package app.presenter.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public interface ViewBinder {
    void restoreState(Bundle savedInstanceState);

    void createView(LayoutInflater inflater, ViewGroup parent);

    void saveState(Bundle outState);

    void destroyView();

    boolean onBackPressed();
}
