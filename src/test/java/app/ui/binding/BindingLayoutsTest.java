/*
 * Inflates every generated view binding found in the listed packages and fails once with a list of
 * every binding whose layout throws. It reads class files from each package's class-path
 * directories, keeps binding names, loads each class by name, and calls each inflate method that
 * takes a LayoutInflater first, giving it a fresh FrameLayout parent. Failures are collected
 * rather than thrown, and a minimum count of inflations guards against a scan that finds nothing.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    /**
     * A package that resolves to nothing on the class path adds no files, and each directory is
     * listed one level deep only.
     */
    private static final String[] PACKAGES = {"app.ui.binding", "app.binding", "ui.binding",
            "com.renrinex.android.voip.databinding"};

    /**
     * Bindings that inflate the same ResourceIds field as another binding with another root type;
     * the layout keeps the other's root (buttons, list_item, list_screen: see the bindings notes).
     */
    private static final List<String> SHARED_WITH_OTHER_ROOT = Arrays.asList(
            "ListScreenBinding.class");

    /**
     * Every binding that inflates its own layout finds each view bind() names, with its type, under
     * the layout's root.
     */
    @Test
    public void everyInflatingBindingFindsItsViews() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                app.R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String pkg : PACKAGES) {
            List<String> files = new ArrayList<>();
            // One package path can map to several directories, so their listings are merged;
            // building a File from the URI needs a file URL.
            for (URL url : Collections.list(getClass().getClassLoader().getResources(pkg.replace('.', '/')))) {
                files.addAll(Arrays.asList(new File(url.toURI()).list()));
            }
            for (String file : files) {
                // Because && binds tighter than ||, the exclusion list applies to both name forms;
                // OnboardingPagerBinding2.class passes by the regex, while an inner class such as
                // ListBinding$1.class fails both tests.
                if (!file.endsWith("Binding.class") && !file.matches(".*Binding\\d+\\.class")
                        || SHARED_WITH_OTHER_ROOT.contains(file)) {
                    continue;
                }
                // Drops the six characters of ".class", so ProgressListBinding.class gives
                // ProgressListBinding.
                Class<?> type = Class.forName(pkg + "." + file.substring(0, file.length() - 6));
                for (Method method : type.getMethods()) {
                    Class<?>[] params = method.getParameterTypes();
                    if (!method.getName().startsWith("inflate") || params.length < 2
                            || params[0] != LayoutInflater.class) {
                        continue;
                    }
                    FrameLayout parent = new FrameLayout(context);
                    try {
                        // Three parameters are taken as inflater, parent and attach flag, and two
                        // as inflater and parent, the form generated for layouts rooted in a merge
                        // tag.
                        Object binding = params.length == 3
                                ? method.invoke(null, inflater, parent, true)
                                : method.invoke(null, inflater, parent);
                        assertTrue(binding instanceof androidx.viewbinding.ViewBinding);
                        inflated++;
                    } catch (InvocationTargetException e) {
                        failures.add(type.getSimpleName() + ": " + e.getCause());
                    }
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
        // Without this floor, a class path on which no package resolved would pass with zero
        // inflations.
        assertTrue(inflated > 100);
    }
}
