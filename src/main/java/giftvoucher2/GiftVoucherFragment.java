/*
 * Collects the details step of a gift voucher. It reads the GiftVoucher from the fragment
 * arguments, shows either the email field or the address form by voucher type, and lets email
 * vouchers be sent now or on a chosen day. On submit it checks only the visible fields and sets or
 * clears an error on each. On success it writes the inputs into the voucher and opens the
 * giftvoucher package's GiftVoucherFragment with it. The send choice and the picked date are kept
 * in fields, so restoreWhenToSend can reapply them when the view is rebuilt, and most user choices
 * log analytics events.
 */
package giftvoucher2;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.renrinex.base.models.GiftVoucher;
import com.renrinex.base.models.User;
import com.renrinex.component_library.molecules.inputs.Inputs2LinesDefault;
import com.mivobex.data.ConfigProvider;
import com.mivobex.data.preferences.PreferencesManager;

import analytics.AnalyticsTracker;

import app.fragment.ext.FragmentExtensionsKt;
import app.fragment.ext.SupportHelper;
import app.fragment.ext.ValidationUtils;
import app.log.NumberFormatUtils;
import app.log.Validator;
import app.log.Validator.ValidationResult2;
import app.log.ViewUtils;
import app.resources3.LayoutIds;
import app.resources3.StringResources;
import app.ui.BaseSupportScreenFragment;
import app.ui.binding.StepFormBinding;


import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import presenter.NullViewPresenter;

import kotlin.Unit;

/**
 * Gift voucher details step. Email vouchers take a recipient email and may be scheduled for a
 * later day; physical vouchers show the address form and are always sent straight away.
 */
public class GiftVoucherFragment extends BaseSupportScreenFragment<StepFormBinding, Void, NullViewPresenter> {
    /**
     * Filled by ConfigProviderInjector through the repository component in onAttach. It is null
     * before that, which onRightButtonClicked checks.
     */
    ConfigProvider configProvider = null;
    /**
     * Start of the chosen send day in the system zone, set by onDateSet; it stays null until a day
     * is picked.
     */
    private Date date;
    private GiftVoucher voucher;
    /**
     * Set only by selectAsap and selectLater; null means neither option has been applied yet.
     */
    private GiftVoucher.WhenToSend whenToSend;
    private final PreferencesManager preferencesManager = PreferencesManager.getInstance();
    private final AnalyticsTracker tracker = AnalyticsTracker.getInstance();

    /**
     * The voucher is stored as a Serializable argument so it survives the framework recreating the
     * fragment; onViewCreated reads it back under the same key.
     */
    public static GiftVoucherFragment newInstance(GiftVoucher voucher) {
        GiftVoucherFragment fragment = new GiftVoucherFragment();
        Bundle args = new Bundle();
        args.putSerializable("ARGUMENT_GIFT_VOUCHER", voucher);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hidden fields count as SUCCESS: an email voucher skips the three address checks and a
     * physical voucher skips the email check. Both name fields are always required, and the
     * message field is never checked.
     */
    private void validateAndSubmit(View view) {
        String emailInput = this.binding.secondInput.getText().trim();
        ValidationResult2 emailValid = this.binding.secondInput.isShown() ? ValidationUtils.validateEmail(emailInput) : ValidationResult2.SUCCESS;
        ValidationResult2 streetValid = this.binding.formContainer.isShown() ? Validator.validateNotEmpty(this.binding.sixthInput.getText()) : ValidationResult2.SUCCESS;
        ValidationResult2 postcodeValid = this.binding.formContainer.isShown() ? Validator.validateNotEmpty(this.binding.fifthInput.getText()) : ValidationResult2.SUCCESS;
        ValidationResult2 cityValid = this.binding.formContainer.isShown() ? Validator.validateNotEmpty(this.binding.firstInput.getText()) : ValidationResult2.SUCCESS;
        ValidationResult2 recipientNameValid = Validator.validateNotEmpty(this.binding.seventhInput.getText());
        ValidationResult2 senderNameValid = Validator.validateNotEmpty(this.binding.thirdInput.getText());
        ValidationResult2 success = ValidationResult2.SUCCESS;
        // The voucher is saved and the next fragment shown only when all six results are SUCCESS;
        // the switches below run only after a failure.
        if (emailValid.equals(success) && streetValid.equals(success) && postcodeValid.equals(success) && cityValid.equals(success) && recipientNameValid.equals(success) && senderNameValid.equals(success)) {
            saveVoucherData(emailInput);
            showDialogFragment(giftvoucher.GiftVoucherFragment.newInstance(this.voucher), true);
            return;
        }
        // Each switch either sets or clears its field's error, so a field fixed since the last
        // attempt loses its old message.
        switch (emailValid) {
            case EMPTY:
                this.binding.secondInput.setError(getString(StringResources.emptyError));
                break;
            case INVALID:
                this.binding.secondInput.setError(getString(StringResources.invalidError));
                break;
            case SUCCESS:
                this.binding.secondInput.setError(null);
                break;
        }
        switch (streetValid) {
            case EMPTY:
                this.binding.sixthInput.setError(getString(StringResources.requiredError));
                break;
            case SUCCESS:
                this.binding.sixthInput.setError(null);
                break;
        }
        switch (postcodeValid) {
            case EMPTY:
                this.binding.fifthInput.setError(getString(StringResources.requiredError));
                break;
            case SUCCESS:
                this.binding.fifthInput.setError(null);
                break;
        }
        switch (cityValid) {
            case EMPTY:
                this.binding.firstInput.setError(getString(StringResources.requiredError));
                break;
            case SUCCESS:
                this.binding.firstInput.setError(null);
                break;
        }
        switch (recipientNameValid) {
            case EMPTY:
                this.binding.seventhInput.setError(getString(StringResources.requiredError));
                break;
            case SUCCESS:
                this.binding.seventhInput.setError(null);
                break;
        }
        switch (senderNameValid) {
            case EMPTY:
                this.binding.thirdInput.setError(getString(StringResources.requiredError));
                break;
            case SUCCESS:
                this.binding.thirdInput.setError(null);
                break;
        }
    }

    private void onAsapChecked(View view) {
        selectAsap();
    }

    private void onDatePickerClick(View view) {
        showDatePicker();
    }

    private void onLaterChecked(View view) {
        selectLater();
    }

    /**
     * Returns Unit because the top bar takes these callbacks as Kotlin function lambdas.
     */
    private Unit onBackPressed() {
        popBackStackSafely();
        return Unit.INSTANCE;
    }

    /**
     * The FAQ link opens only when the injected provider exists and has a URL, but the information
     * event is tracked either way.
     */
    private Unit onRightButtonClicked() {
        ConfigProvider configProvider = this.configProvider;
        if (configProvider != null && configProvider.getFaqUrl() != null) {
            SupportHelper.openUrl(requireActivity(), this.configProvider.getFaqUrl());
        }
        this.tracker.trackEvent(StringResources.giftInfoEvent, Pair.create("category", "Gift Vouchers Information"));
        return Unit.INSTANCE;
    }

    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based; the time of day stays at now.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Today is allowed, any earlier day is rejected
        boolean isToday = DateUtils.isToday(calendar.getTimeInMillis());
        // The calendar keeps the current time of day, so a date for today falls a few milliseconds
        // before new Date(). Without the isToday exemption, today would be rejected.
        if (!isToday && calendar.getTime().before(new Date())) {
            showError(getString(StringResources.pastDateError));
            return;
        }
        // Truncating the system-zone date-time to days keeps the picked day but moves the time to
        // local midnight: a day picked at 15:42 is stored as 00:00 of that day.
        this.date = Date.from(calendar.getTime().toInstant().atZone(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS).toInstant());
        updateDateLabel();
        this.tracker.trackEvent(StringResources.dateSelectedEvent, Pair.create("date", this.date.getTime()));
    }

    /**
     * With no earlier choice, only the ASAP option is checked, without calling selectAsap.
     * whenToSend therefore stays null and no event is logged.
     */
    private void restoreWhenToSend() {
        GiftVoucher.WhenToSend whenToSend = this.whenToSend;
        if (whenToSend == null) {
            this.binding.firstList.setChecked(true);
            return;
        }
        switch (whenToSend) {
            case ASAP:
                selectAsap();
                break;
            // LATER shows the footer again and, if a day was already picked, writes it back into
            // the label.
            case LATER:
                selectLater();
                if (this.date != null) {
                    updateDateLabel();
                    break;
                }
                break;
        }
    }

    /**
     * selectAsap and selectLater keep exactly one of the two options checked, show or hide the
     * date footer and log the choice. Each also hides the keyboard, using seventhInput as the
     * anchor.
     */
    private void selectAsap() {
        this.whenToSend = GiftVoucher.WhenToSend.ASAP;
        this.binding.firstList.setChecked(true);
        this.binding.secondList.setChecked(false);
        this.binding.footerLayout.setVisibility(View.GONE);
        this.binding.footerDivider.setVisibility(View.GONE);
        this.tracker.trackEvent(StringResources.whenToSendEvent, Pair.create("whenToSend", GiftVoucher.WhenToSend.ASAP));
        ViewUtils.hideKeyboard(requireContext(), this.binding.seventhInput);
    }

    private void selectLater() {
        this.whenToSend = GiftVoucher.WhenToSend.LATER;
        this.binding.secondList.setChecked(true);
        this.binding.firstList.setChecked(false);
        this.binding.footerLayout.setVisibility(View.VISIBLE);
        this.binding.footerDivider.setVisibility(View.VISIBLE);
        this.tracker.trackEvent(StringResources.whenToSendEvent, Pair.create("whenToSend", GiftVoucher.WhenToSend.LATER));
        ViewUtils.hideKeyboard(requireContext(), this.binding.seventhInput);
    }

    private void bindSubmitButton() {
        this.binding.submitButton.setOnClickListener(view -> validateAndSubmit(view));
    }

    private void bindAsapOption() {
        this.binding.firstList.setOnClickListener(view -> onAsapChecked(view));
    }

    private void bindDateButton() {
        this.binding.footerLabel.setOnClickListener(view -> onDatePickerClick(view));
    }

    private void bindLaterOption() {
        this.binding.secondList.setOnClickListener(view -> onLaterChecked(view));
    }

    /**
     * Prefills the sender name from the logged-in user; requireNonNull throws NullPointerException
     * when no user is stored.
     */
    private void fillUserName() {
        Inputs2LinesDefault inputs2LinesDefault = this.binding.thirdInput;
        User user = this.preferencesManager.getLoggedInUser();
        Objects.requireNonNull(user);
        inputs2LinesDefault.setText(user.getName());
    }

    /**
     * Loads the step titles from a string array and moves the step indicator to position 2.
     */
    private void setupSpinner() {
        this.binding.stepView.getState().steps(Arrays.asList(getResources().getStringArray(LayoutIds.giftVoucherSteps))).commit();
        this.binding.stepView.go(2, false);
    }

    private void setupHeader() {
        this.binding.topBar.setOnBackClickListener(() -> onBackPressed());
        this.binding.topBar.setRightButton1ClickListener(() -> onRightButtonClicked());
        // The top bar label shows the voucher amount formatted in the voucher's currency, so
        // voucher must already be set.
        String amount = getString(StringResources.giftVoucherAmountLabel, NumberFormatUtils.formatCurrency(this.voucher.getCurrencyId(), this.voucher.getAmount(), false));
        this.binding.topBar.setLabel(amount);
    }

    /**
     * For a physical voucher, setupVoucherType already sets whenToSend to ASAP. restoreWhenToSend
     * then takes its ASAP branch and logs the choice a second time.
     */
    private void setupViews() {
        setupVoucherType();
        restoreWhenToSend();
        fillUserName();
        setupHeader();
        setupSpinner();
        bindDateButton();
        bindSubmitButton();
        bindAsapOption();
        bindLaterOption();
    }

    /**
     * Types other than EMAIL and PHYSICAL leave the layout's default visibility untouched.
     */
    private void setupVoucherType() {
        GiftVoucher.Type voucherType = this.voucher.getType();
        switch (voucherType) {
            case EMAIL:
                showEmailVoucher();
                return;
            case PHYSICAL:
                showPhysicalVoucher();
                return;
            default:
                return;
        }
    }

    private void showEmailVoucher() {
        this.binding.secondInput.setVisibility(View.VISIBLE);
        this.binding.formContainer.setVisibility(View.GONE);
        this.binding.listContainer.setVisibility(View.VISIBLE);
        this.tracker.trackEvent(StringResources.voucherTypeEvent, Pair.create("voucherType", GiftVoucher.Type.EMAIL));
        ViewUtils.hideKeyboard(requireContext(), this.binding.seventhInput);
    }

    /**
     * A physical voucher is switched to ASAP, which hides the date footer, and the option list is
     * hidden so LATER cannot be chosen.
     */
    private void showPhysicalVoucher() {
        this.binding.formContainer.setVisibility(View.VISIBLE);
        this.binding.secondInput.setVisibility(View.GONE);
        selectAsap();
        this.binding.listContainer.setVisibility(View.GONE);
        this.tracker.trackEvent(StringResources.voucherTypeEvent, Pair.create("voucherType", GiftVoucher.Type.PHYSICAL));
        ViewUtils.hideKeyboard(requireContext(), this.binding.seventhInput);
    }

    /**
     * The picker opens on today's date and returns the chosen day through onDateSet. Opening is
     * tracked right away, even if the dialog is then cancelled.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), (datePicker, year, month, dayOfMonth) -> onDateSet(datePicker, year, month, dayOfMonth), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        this.tracker.trackEvent(StringResources.datePickerEvent);
    }

    /**
     * Formats the stored date as day/month/year in the device locale; date must be non-null.
     */
    private void updateDateLabel() {
        this.binding.footerLabel.setText(new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(this.date));
    }

    /**
     * The email branch runs when the email field is on screen. The sender email always comes from
     * the logged-in user and the recipient email from the checked input.
     */
    private void saveVoucherData(String emailRecipient) {
        Date date = null;
        User user = this.preferencesManager.getLoggedInUser();
        if (this.binding.secondInput.isShown()) {
            GiftVoucher giftVoucher = this.voucher;
            Objects.requireNonNull(user);
            String email = user.getEmail();
            String fromName = this.binding.thirdInput.getText();
            String toName = this.binding.seventhInput.getText();
            String message = this.binding.fourthInput.getText();
            // A date is sent only while the date label is on screen; otherwise null is passed.
            if (this.binding.footerLabel.isShown()) {
                date = this.date;
            }
            giftVoucher.setData(email, emailRecipient, fromName, toName, message, date);
            return;
        }
        // Physical vouchers also carry the three address fields ahead of the shared ones.
        GiftVoucher giftVoucher = this.voucher;
        String streetName = this.binding.sixthInput.getText();
        String postcode = this.binding.fifthInput.getText();
        String city = this.binding.firstInput.getText();
        Objects.requireNonNull(user);
        giftVoucher.setData(streetName, postcode, city, user.getEmail(), this.binding.thirdInput.getText(), this.binding.seventhInput.getText(), this.binding.fourthInput.getText(), this.binding.footerLabel.isShown() ? this.date : null);
    }

    @Override
    protected int getScreenNameRes() {
        return StringResources.giftVoucherLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens on attach, before onViewCreated, so configProvider is set by the time
        // the header buttons can be tapped.
        FragmentExtensionsKt.getRepositoryComponent(this).injectGiftVoucherDetails(this);
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected StepFormBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return StepFormBinding.inflate(inflater, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard on leaving, using seventhInput as the anchor view.
        ViewUtils.hideKeyboard(requireContext(), this.binding.seventhInput);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // voucher must be read before setupViews, which uses it for the type switch and the header
        // amount.
        this.voucher = (GiftVoucher) requireArguments().getSerializable("ARGUMENT_GIFT_VOUCHER");
        setupViews();
    }
}
