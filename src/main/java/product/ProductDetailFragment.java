package product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrinex.base.models.EcomProduct;
import com.renrinex.base.models.StoredEcomBasket;
import com.mivobex.data.preferences.PreferencesManager;

import app.checkout.EcomCheckoutFragment;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.EcomProductDetailsBinding;
import presenter.NullViewPresenter;

/**
 * One shop product of an appointment: its details (EcomProductDetailsView), a close button and an
 * action button that adds it to the stored shop basket, closes the screen and hands over to the
 * listener (the screens that open it go on to the checkout).
 */
public class ProductDetailFragment extends BaseSupportScreenFragment<EcomProductDetailsBinding, Void, NullViewPresenter> {

    private static final String ARGUMENT_PRODUCT = "ARGUMENT_PRODUCT";
    private static final String ARGUMENT_CURRENCY_ID = "ARGUMENT_CURRENCY_ID";

    private Runnable listener;

    public static ProductDetailFragment newInstance(EcomProduct product, String currencyId) {
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARGUMENT_PRODUCT, product);
        args.putString(ARGUMENT_CURRENCY_ID, currencyId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.productDetailsScreenName;
    }

    @Override
    protected EcomProductDetailsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return EcomProductDetailsBinding.inflate(inflater, container, false);
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EcomProduct product = (EcomProduct) requireArguments().getSerializable(ARGUMENT_PRODUCT);
        binding.productDetailsView.bindProduct(product, requireArguments().getString(ARGUMENT_CURRENCY_ID),
                (oldScrollY, scrollY) -> { });
        binding.closeButton.setOnClickListener(v -> popBackStackSafely());
        binding.actionButton.setOnClickListener(v -> onActionClicked());
    }

    private void onActionClicked() {
        // The product goes into the stored shop basket (the products list keeps one for the booking
        // shown), which the checkout opened next reads.
        StoredEcomBasket basket = PreferencesManager.getInstance().getCurrentEcomBasket();
        if (basket != null) {
            EcomCheckoutFragment.addProductToBasket(basket.getBasket(),
                    (EcomProduct) requireArguments().getSerializable(ARGUMENT_PRODUCT), getString(getScreenNameRes()));
            PreferencesManager.getInstance().setCurrentEcomBasket(basket);
        }
        popBackStackSafely();
        if (listener != null) {
            listener.run();
        }
    }
}
