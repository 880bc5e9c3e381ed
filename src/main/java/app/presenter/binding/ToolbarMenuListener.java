/*
 * Callbacks a screen uses to set up a Toolbar, build its options menu, and handle a selected menu
 * item.
 */
package app.presenter.binding;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarMenuListener {
    void setupToolbar(Toolbar toolbar);

    boolean createOptionsMenu(Menu menu, MenuInflater menuInflater);

    boolean onOptionsItemSelected(MenuItem item);
}
