/*
 * Base for bottom-sheet dialogs that builds a BottomSheetDialog with a transparent window
 * background, colours the navigation bar, inflates a view binding into it and opens the sheet
 * fully expanded. Subclasses override createBinding to supply their layout, which defaults to a
 * list recycler layout. They report a choice through notifyResult, which passes it to the callback
 * given to setCallback and then dismisses. onDestroyView clears the callback, so results can only
 * be delivered while the view exists.
 */
package optionsdialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resources3.ColorIds;
import app.resources3.DimenIds;
import app.resources3.StringIds2;
import app.ui.binding.ListRecyclerBinding;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;

public abstract class BaseBottomSheetDialogFragment<B extends ViewBinding, M, L extends BaseBottomSheetDialogFragment.ResultCallback> extends BottomSheetDialogFragment {

    /**
     * Receiver of notifyResult; null until setCallback runs and again after onDestroyView.
     */
    protected L callback;
    public B binding;

    private void applyNavigationBarColor(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            // The colour comes from a resource, so it follows the active theme or configuration.
            int navigationBarColor = ContextCompat.getColor(requireContext(), ColorIds.navigation_bar);
            window.setNavigationBarColor(navigationBarColor);

            // adapt the bar icons to the brightness of the bar colour
            boolean isLight = MaterialColors.isColorLight(navigationBarColor);
            WindowCompat.getInsetsController(window, window.getDecorView())
                    .setAppearanceLightNavigationBars(isLight);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet theme resource is applied here, at construction, so the dialog's styling is
        // fixed before any content is set.
        Dialog dialog = new BottomSheetDialog(requireContext(), StringIds2.bottom_sheet_theme);
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, keeping inputs in
        // the sheet visible.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        applyNavigationBarColor(dialog);
        // The binding is inflated here rather than in onCreateView and has no parent container;
        // setContentView then attaches its root to the dialog.
        binding = (B) createBinding(LayoutInflater.from(getContext()), null);
        dialog.setContentView(binding.getRoot());

        // design_bottom_sheet is the Material container that holds the content; it is absent until
        // setContentView has run, which is why this lookup follows it.
        FrameLayout frameLayout = dialog.findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
            // Peek height comes from a dimension resource; because the state is then set to
            // EXPANDED, it only matters once the sheet is dragged down.
            bottomSheetBehavior.setPeekHeight(getResources().getDimensionPixelOffset(DimenIds.bottom_sheet_height));
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    protected ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ListRecyclerBinding.inflate(inflater);
    }

    /**
     * The callback must be set and not yet cleared by onDestroyView. The result is delivered before dismiss runs.
     */
    protected void notifyResult(Object result) {
        callback.onResult(result);
        dismiss();
    }

    public void setCallback(ResultCallback callback) {
        // Unchecked cast: because of type erasure, a callback of the wrong subtype is not rejected
        // here.
        this.callback = (L) callback;
    }

    /**
     * Shows the sheet only when isStateSaved() is false. The tag is the simple class name, so each subclass
     * gets its own tag.
     */
    public void showSafely(FragmentManager fragmentManager) {
        if (!fragmentManager.isStateSaved()) {
            // If the state is already saved, show would throw, so the call is skipped and the
            // sheet never appears.
            show(fragmentManager, getClass().getSimpleName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.callback = null;
    }

    public abstract static class ResultCallback {

        public abstract void onResult(Object result);
    }
}
