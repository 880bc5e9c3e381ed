package app.basket;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import analytics.AnalyticsTracker;
import app.fragment.ext.FragmentExtensionsKt;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mivobex.R;

import javax.inject.Inject;

/**
 * The basket shown as a bottom sheet over the current screen (after a therapist, favourite or
 * promo code was added): it holds the basket screen in its container. Opened through
 * {@link #launcher}, {@link #show} or {@link #launch}; one sheet at a time, tagged with the class name.
 */
public class BasketBottomSheetFragment extends BottomSheetDialogFragment {

    public static final Launcher launcher = new Launcher();

    @Inject
    public AnalyticsTracker analytics;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /** The basket hands over to another screen (checkout, promo code, add more): the sheet closes. */
    private final FragmentManager.OnBackStackChangedListener closeOnHandOver = this::dismissAllowingStateLoss;

    public static void show(FragmentManager manager) {
        launcher.showIn(manager);
    }

    public static void launch(FragmentManager manager) {
        launcher.showIn(manager);
    }

    public static final class Launcher {
        private Launcher() {
        }

        public void showIn(FragmentManager manager) {
            String tag = BasketBottomSheetFragment.class.getName();
            if (manager.findFragmentByTag(tag) == null) {
                new BasketBottomSheetFragment().show(manager, tag);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentExtensionsKt.getRepositoryComponent(this).injectBasketBottomSheet(this);
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewModelFactory;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_basket_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getParentFragmentManager().addOnBackStackChangedListener(closeOnHandOver);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.basket_sheet_container, new BasketFragment())
                    .commit();
        }
    }

    @Override
    public void onDestroyView() {
        getParentFragmentManager().removeOnBackStackChangedListener(closeOnHandOver);
        super.onDestroyView();
    }
}
