/*
 * Binds the views of a scrolling bottom sheet under a NestedScrollView root: a top section, a
 * two-line action button and three fragment containers. bind is the only factory. It finds each
 * required child by id, wraps the top section in its own RelativeRootBinding, and throws a
 * NullPointerException naming the first missing id. The class has no inflate method, so callers
 * inflate the layout themselves and pass the root in.
 */
package app.ui.binding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrinex.component_library.atoms.buttons.TwoLinesButton;

public final class BottomSheetBuyAppointmentExtensionBinding implements ViewBinding {
    private final NestedScrollView root;

    public final TwoLinesButton actionButton;

    public final FragmentContainerView firstFragment;

    public final FragmentContainerView secondFragment;

    public final FragmentContainerView thirdFragment;

    /**
     * A nested binding, built by RelativeRootBinding.bind from the view with id detailTopSection
     * and not kept as a plain view reference.
     */
    public final RelativeRootBinding topSection;

    private BottomSheetBuyAppointmentExtensionBinding(NestedScrollView root, RelativeRootBinding topSection,
                          TwoLinesButton actionButton, FragmentContainerView firstFragment,
                          FragmentContainerView secondFragment, FragmentContainerView thirdFragment) {
        this.root = root;
        this.topSection = topSection;
        this.actionButton = actionButton;
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        this.thirdFragment = thirdFragment;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    public static BottomSheetBuyAppointmentExtensionBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = app.resources3.ViewIds2.detailTopSection;
            View topSection = ViewBindings.findChildViewById(rootView, id);
            if (topSection == null) {
                break missingId;
            }
            // The nested bind runs right after the top section is found and before the other
            // lookups. If it throws, bind stops before the action button or the fragment
            // containers are searched for.
            RelativeRootBinding binding_topSection = RelativeRootBinding.bind(topSection);

            id = app.resources3.ViewIds2.detailAction;
            TwoLinesButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The three containers are checked first, second, third, so with more than one missing
            // the error names the earliest.
            id = app.resources3.ViewIds2.detailFirstFragment;
            FragmentContainerView firstFragment = ViewBindings.findChildViewById(rootView, id);
            if (firstFragment == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.detailSecondFragment;
            FragmentContainerView secondFragment = ViewBindings.findChildViewById(rootView, id);
            if (secondFragment == null) {
                break missingId;
            }

            id = app.resources3.ViewIds2.detailThirdFragment;
            FragmentContainerView thirdFragment = ViewBindings.findChildViewById(rootView, id);
            if (thirdFragment == null) {
                break missingId;
            }

            return new BottomSheetBuyAppointmentExtensionBinding((NestedScrollView) rootView, binding_topSection,
                    actionButton, firstFragment, secondFragment, thirdFragment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
