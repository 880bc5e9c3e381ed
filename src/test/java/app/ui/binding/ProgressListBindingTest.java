/*
 * Checks one binding against its layout. The binding is inflated with attach set to true, and the
 * test checks that its progress bar carries the id ViewIds2 names, that its root becomes the
 * parent's first child, and that its recycler field is the same view findViewById on
 * R.id.recyclerList returns.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources3.ViewIds2;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressListBindingTest {

    @Test
    public void inflateFindsViewsUnderTheCodesIds() {
        Application context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);

        ProgressListBinding binding = ProgressListBinding.inflate(LayoutInflater.from(context), parent, true);

        assertEquals(ViewIds2.progressBar, binding.progressBar.getId());
        // The attach flag puts the root at index 0 of a parent that had no children.
        assertEquals(binding.getRoot(), parent.getChildAt(0));
        assertEquals(binding.recyclerList, binding.getRoot().findViewById(app.R.id.recyclerList));
    }
}
