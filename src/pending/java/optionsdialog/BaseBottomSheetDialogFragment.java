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
import androidx.core.view.o1_2;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resources3.ColorIds;
import app.resources3.DimenIds;
import app.resources3.StringIds2;
import app.ui.binding.ListRecyclerBinding;
import pb.g_2;
import wb.a_2;

/**
 * A bottom sheet that opens fully expanded, tints the navigation bar and hands back one result
 * through a ResultCallback.
 */
public abstract class BaseBottomSheetDialogFragment<B extends m4.a_2, M, L extends BaseBottomSheetDialogFragment.ResultCallback> extends BottomSheetDialogFragment {

    protected ResultCallback callback;
    public m4.a_2 binding;

    private void applyNavigationBarColor(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            int navigationBarColor = ContextCompat.getColor(f7(), ColorIds.navigation_bar);
            window.setNavigationBarColor(navigationBarColor);

            // adapt the bar icons to the brightness of the bar colour
            boolean isLight = a_2.i(navigationBarColor);
            o1_2.a(window, window.getDecorView())
                    .c(isLight);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new BottomSheetDialog(f7(), StringIds2.bottom_sheet_theme);
        // Resizes the window when the keyboard opens, so the sheet content stays above it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A transparent window background means only the sheet content draws over the screen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        applyNavigationBarColor(dialog);
        // The binding is inflated without a parent and then becomes the dialog content, replacing
        // anything super set.
        binding = createBinding(LayoutInflater.from(getContext()), null);
        dialog.setContentView(binding.getRoot());

        FrameLayout frameLayout = dialog.findViewById(g_2.f);
        // If this container is missing, setting the height and the expanded state is skipped.
        if (frameLayout != null) {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.q0(frameLayout);
            bottomSheetBehavior.V0(getResources().getDimensionPixelOffset(DimenIds.bottom_sheet_height));
            bottomSheetBehavior.a1(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    protected m4.a_2 createBinding(LayoutInflater inflater, ViewGroup container) {
        return ListRecyclerBinding.inflate(inflater);
    }

    /**
     * The callback must be set and not yet cleared by h6. The result is delivered before H7 runs.
     */
    protected void notifyResult(Object result) {
        callback.onResult(result);
        H7();
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Shows the sheet only when T0() is false. The tag is the simple class name, so each subclass
     * gets its own tag.
     */
    public void showSafely(FragmentManager fragmentManager) {
        if (!fragmentManager.T0()) {
            W7(fragmentManager, getClass().getSimpleName());
        }
    }

    @Override
    public void h6() {
        super.h6();
        // Drops the callback so the dialog keeps no reference to the caller. A later notifyResult
        // would then throw.
        this.callback = null;
    }

    public abstract static class ResultCallback {

        public abstract void onResult(Object result);
    }
}
