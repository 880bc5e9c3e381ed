/*
 * Lets the user enter a code against the booking order obtained from the host. submitPromoCode
 * treats codes starting with "V" or "R" as vouchers redeemed for credit; any other code is written
 * onto the order and priced as a promotion. PromoCodePresenter answers through PromoCodeView.
 * Success hides progress and pops the back stack; errors show snackbars, most with a retry that
 * resubmits whatever text is currently in the input. onViewCreated must set order before
 * setupViews, which reads its theme.
 */
package app.promo;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrinex.base.data.network.responses.PromoCodeErrorResponse;
import com.renrinex.base.models.Order;

import app.log.ViewUtils;
import app.fragment.ext.ThemeColorUtils;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.SearchBarBinding3;

import analytics.AnalyticsTracker;

import booking5.BookingScreen;

public class PromoCodeFragment extends BaseSupportScreenFragment<SearchBarBinding3, BookingScreen,
		PromoCodePresenter> implements PromoCodeView {
	/**
	 * Set from host.getBooking() in onViewCreated; submitPromoCode writes the promotion code onto
	 * it before pricing.
	 */
	private Order order;

	public static Fragment newInstance() {
		return new PromoCodeFragment();
	}

	private void onRetryClicked(View view) {
		submitPromoCode();
	}

	private void onErrorRetryClicked(View v) {
		submitPromoCode();
	}

	/**
	 * Enter is consumed on both down and up, but submission happens only on ACTION_DOWN, so one
	 * press submits once. Other keys return false and pass through.
	 */
	private boolean onEnterKey(View v, int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
				hideProgress();
				submitPromoCode();
			}
			return true;
		}
		return false;
	}

	private void onCloseClicked(View v) {
		popBackStackSafely();
	}

	private void onApplyClicked(View view) {
		submitPromoCode();
	}

	private void setupViews() {
		// Auto focus input and show keyboard
		ViewUtils.showKeyboard(getContext(), binding.searchInput);

		binding.searchInput.setOnKeyListener(this::onEnterKey);
		// The search button acts as close and leaves the screen without submitting.
		binding.searchButton.setOnClickListener(this::onCloseClicked);
		binding.submitButton.setOnClickListener(this::onApplyClicked);

		// Apply theme if available
		if (order.getTheme() != null) {
			ThemeColorUtils.applyThemeToEditText(binding.searchInput, order.getTheme());
			ThemeColorUtils.applyThemeToButton(binding.submitButton, order.getTheme());
		}
	}

	private void submitPromoCode() {
		String promo = binding.searchInput.getText().toString();

		// Empty input does nothing, with no progress and no request. Whitespace-only text is not
		// empty and is submitted.
		if (!promo.isEmpty()) {
			ViewUtils.hideKeyboard(getContext(), binding.searchInput);

			showProgressMessage(StringResources.promoTitle, order.getTheme());

			// The prefix check is case-sensitive. For example, "V12" and "R7" are redeemed, while
			// "v12" and "SUMMER" go to the promotion path.
			if (promo.startsWith("V") || promo.startsWith("R")) {
				// This is voucher, redeem it
				presenter.redeemPromoCode(promo);

				AnalyticsTracker.getInstance().trackEvent(StringResources.eventPromoRedeemed,
						Pair.create("category", "Booking Payment"));
			} else {
				// This is promotion, apply it!
				order.setPromoCode(promo);
				presenter.applyPromoCode(order);

				AnalyticsTracker.getInstance().trackEvent(StringResources.eventPromoApplied,
						Pair.create("category", "Booking Payment"));
			}
		}
	}

	@Override
	protected int getScreenNameRes() {
		return 0;
	}

	@Override
	public void showPromoError(PromoCodeErrorResponse promoCodeErrorResponse) {
		hideProgress();

		// Null means the pricing call threw, so a generic retry snackbar is shown.
		if (promoCodeErrorResponse == null) {
			showSnackbarAction(null, this::onRetryClicked);
		} else if (promoCodeErrorResponse.getCode().equals("PROMO_NOT_VALID_FOR_PARTNERS") && promoCodeErrorResponse.hasPartnerNames()) {
			String partnerList = getString(StringResources.promoPartnersOnlyError, TextUtils.join(", ", promoCodeErrorResponse.getPartnerNames()));
			ViewUtils.showSnackbar(getRootView(), partnerList, ViewUtils.MessageType.ERROR);
		} else if (promoCodeErrorResponse.getCode().equals("PROMO_ONLY_VALID_FOR_PARTNERS") && promoCodeErrorResponse.hasPartnerNames()) {
			String partnerList = getString(StringResources.promoOnlyPartnersError, TextUtils.join(", ", promoCodeErrorResponse.getPartnerNames()));
			ViewUtils.showSnackbar(getRootView(), partnerList, ViewUtils.MessageType.ERROR);
		} else {
			// The lowercased server code is handed to showSnackbarAction along with the retry
			// action.
			showSnackbarAction(promoCodeErrorResponse.getCode().toLowerCase(), this::onRetryClicked);
		}
	}

	@Override
	public void onPromoApplied() {
		hideProgress();
		popBackStackSafely();
	}

	@Override
	public void showRedeemError(String error) {
		hideProgress();
		// Retry resubmits the current input, which still goes through the voucher-prefix check.
		showSnackbarAction(error, this::onErrorRetryClicked);
	}

	@Override
	public void onRedeemSuccess() {
		hideProgress();
		popBackStackSafely();
	}

	@Override
	protected PromoCodePresenter createPresenter() {
		return new PromoCodePresenter(this);
	}

	@Override
	protected SearchBarBinding3 createBinding(LayoutInflater inflater, ViewGroup container) {
		return SearchBarBinding3.inflate(inflater, container, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the keyboard opened by setupViews so it doesn't stay up while the fragment is
		// paused.
		ViewUtils.hideKeyboard(getContext(), binding.searchInput);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Must run before setupViews, which dereferences order for its theme.
		order = host.getBooking();

		setupViews();
	}
}
