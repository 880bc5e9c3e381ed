/*
 * Lists the user's payment methods and lets the user open a card, delete a PayPal entry after
 * confirmation, or add a new method. onViewCreated wires up the RecyclerView and then asks
 * PaymentMethodsPresenter to fetch. The presenter answers through the PaymentMethodsView
 * callbacks, which hide the loading bar and either fill the adapter or offer a retry snackbar. A
 * successful delete starts a fresh load, so the list shown reflects the server after each change.
 */
package app.paymentmethods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrinex.base.models.PaymentMethod;

import java.util.List;

import app.log.ViewUtils;
import app.resources3.DrawableIds;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.LoadingListBinding;

import payment2.PaymentMethodFragment;

import progress.AlertDialogs;

import ui.decoration.DividerItemDecoration;

import app.factories.PaymentFragmentFactory;

/**
 * Fragment class for payment methods
 *
 */
public class PaymentMethodsFragment extends BaseSupportScreenFragment<LoadingListBinding, Void, PaymentMethodsPresenter> implements PaymentMethodsView {
	/**
	 * Created only when null in setupRecyclerView, so the same adapter is reused if the view is
	 * rebuilt while this fragment instance lives.
	 */
	private PaymentMethodsAdapter adapter;

	public static Fragment newInstance() {
		return new PaymentMethodsFragment();
	}

	/**
	 * The retry snackbar can fire after the fragment stops being active; the check avoids touching
	 * the binding then.
	 */
	private void onRetryClicked(View view) {
		if (isActive()) {
			loadPaymentMethods();
		}
	}

	/**
	 * The message stays up until the presenter answers, when onDeleteSuccess or showDeleteError
	 * calls hideProgress.
	 */
	private void onDeletePaymentMethod(PaymentMethod paymentMethod) {
		showMessage(StringResources.deletingPaymentMethod);
		presenter.deletePaymentMethod(paymentMethod);
	}

	private void onPaymentMethodClicked(View view) {
		// Maps the clicked row back to its list item; a null result ignores the click.
		PaymentMethod paymentMethod = (PaymentMethod) adapter.getItemForView(view, binding.itemList);

		if (paymentMethod != null) {
			// Cards open a detail dialog fragment. PayPal entries only ask for confirmation, and
			// deletion starts from the positive action alone.
			switch (paymentMethod.getType()) {
				case CARD:
					showDialogFragment(PaymentMethodFragment.newInstance(paymentMethod), true);
					break;
				case PAYPAL:
					attachDialog(new AlertDialogs.DialogBuilder(getContext(), getString(StringResources.deleteConfirmTitle))
							.message(getString(StringResources.deleteConfirmMessage))
							.positiveAction(() -> onDeletePaymentMethod(paymentMethod))
							.negativeText(getString(StringResources.cancel)).cancelable().build().show());
					break;
			}
		}
	}

	private void onAddPaymentMethodClicked(View view) {
        showDialogFragment(PaymentFragmentFactory.newInstance(), true);
	}

	/**
	 * The loading bar stays visible and the list hidden until showPaymentMethods or showLoadError
	 * runs.
	 */
	private void loadPaymentMethods() {
		binding.loadingBar.setVisibility(View.VISIBLE);
		binding.itemList.setVisibility(View.GONE);

		presenter.fetchPaymentMethods();
	}

	private void setupRecyclerView() {
		// create adapter
		if (adapter == null) {
			adapter = new PaymentMethodsAdapter();
		}

		// Reattached on every setup so clicks route to this fragment's current binding, which
		// getItemForView reads.
		adapter.setOnItemClickListener(this::onPaymentMethodClicked);

		binding.itemList.setLayoutManager(new LinearLayoutManager(getContext()));
		binding.itemList.addItemDecoration(new DividerItemDecoration(getContext(), DrawableIds.listDivider));
		binding.itemList.setNestedScrollingEnabled(false);
		binding.itemList.setAdapter(adapter);

		binding.addButton.setOnClickListener(this::onAddPaymentMethodClicked);
	}

	@Override
	public void showDeleteError(String errorCode) {
		hideProgress();
		showError(resolveString(errorCode, StringResources.deletePaymentError));
	}

	@Override
	public void onDeleteSuccess() {
		hideProgress();
		ViewUtils.showSnackbar(getRootView(), getString(StringResources.deletePaymentSuccess), ViewUtils.MessageType.SUCCESS);

		// Reloads so the deleted method disappears and the stored-token ordering is applied again.
		loadPaymentMethods();
	}

	@Override
	protected int getScreenNameRes() {
		return 0;
	}

	@Override
	protected PaymentMethodsPresenter createPresenter() {
		return new PaymentMethodsPresenter(this);
	}

	@Override
	protected LoadingListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
		return LoadingListBinding.inflate(inflater, container, false);
	}

	@Override
	public void showPaymentMethods(List paymentMethods) {
		binding.loadingBar.setVisibility(View.GONE);

		// The list fades in even when empty.
		adapter.setItems(paymentMethods);
        ViewUtils.fadeIn(binding.itemList);

        // The overlay is hidden only for an empty list; otherwise its visibility is left
        // unchanged.
        if (paymentMethods.isEmpty()) {
	        binding.overlayView.setVisibility(View.GONE);
        }
	}

	@Override
	public void showLoadError(String errorCode) {
		binding.loadingBar.setVisibility(View.GONE);

		// The retry action re-runs loadPaymentMethods through onRetryClicked.
		showSnackbarAction(errorCode, this::onRetryClicked);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The adapter must exist before the load starts, because showPaymentMethods calls
		// adapter.setItems.
		setupRecyclerView();
		loadPaymentMethods();
	}
}
