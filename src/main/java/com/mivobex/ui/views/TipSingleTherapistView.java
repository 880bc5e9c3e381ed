/*
 * Lets the customer pick a tip for one therapist, either from preset amounts or as an amount typed
 * into a dialog, and reports the choice through getTips. setTherapist builds the tag row with one
 * tag per configured amount followed by a final other-amount tag; later code finds that tag as the
 * last child. Clicks go to toggleTip, which selects or deselects tags, opens the dialog, updates
 * tipAmount and logs analytics events. The dialog is kept in a field and dismissed when the view
 * detaches.
 */
package com.mivobex.ui.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renrinex.base.models.Order;
import com.renrinex.base.models.Therapist;
import com.renrinex.base.models.TherapistTipping;
import com.renrinex.base.ui.views.BaseCustomView;
import com.mivobex.data.ConfigProvider;

import app.log.AppLogger;
import app.log.NumberFormatUtils;
import app.log.ViewUtils;

import progress.AlertDialogs;

import analytics.AnalyticsTracker;

import app.resources3.ViewIds2;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import presenter.NullViewPresenter;

import app.ui.binding.FlowTagsBinding;

public class TipSingleTherapistView extends BaseCustomView<FlowTagsBinding, NullViewPresenter> {

    private static final String TAG = TipSingleTherapistView.class.getName();

    /**
     * Tip currently chosen; 0 means no tip. getTips reads it together with therapistId.
     */
    private double tipAmount;
    private long therapistId;

    /**
     * Null until the other-amount dialog is first opened, then holds the last one shown. The key,
     * confirm and cancel handlers read the edit text from it.
     */
    private AlertDialog dialog;

    private final ConfigProvider configProvider = ConfigProvider.getInstance();
    private final AnalyticsTracker tracker = AnalyticsTracker.getInstance();

    public TipSingleTherapistView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Dismissing on detach keeps the dialog from staying on screen after the view has left the
        // window.
        if (dialog != null) {

            dialog.dismiss();
        }
    }

    @Override
    protected NullViewPresenter createPresenter() {
        return new NullViewPresenter();
    }

    @Override
    protected FlowTagsBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FlowTagsBinding.inflate(inflater, container, true);
    }

    /**
     * Must run before getTips, which otherwise reports therapist id 0. Each call appends tags to
     * those already present. The presets are added before the other-amount tag so that the
     * other-amount tag ends up last.
     */
    public void setTherapist(final Order order, final Therapist therapist, final String currency) {
        this.therapistId = therapist.getId();

        setupTitle(therapist.getName());
        setupSubtitle(order);
        addTipOptions(order, currency);
        setupAddOtherAmountButton(currency);
    }

    private void addTipOptions(final Order order, final String currency) {

        for (double amount : configProvider.getTherapistTipsAmounts(order)) {

            addTipOption(NumberFormatUtils.formatCurrency(currency, amount, false), amount, currency, false);
        }
    }

    /**
     * The tag is inflated without being attached and added afterwards. The click listener and the
     * selected state sit on the inner text view, not on the tag root, and the listener captures
     * this tag's amount and whether it is the other-amount tag.
     */
    private void addTipOption(final String title, final double amount, final String currency, final boolean isOther) {
        final View tagView = LayoutInflater
            .from(getContext())
            .inflate(ResourceIds.itemTipTag, binding.lifestyleTags, false);

        TextView tagTextView = tagView.findViewById(ViewIds2.tagText);
        tagTextView.setText(title);
        tagTextView.setOnClickListener(v -> this.onTipClicked(amount, currency, isOther, v));

        binding.lifestyleTags.addView(tagView);
    }

    private void setupTitle(final String therapistFirstName) {
        binding.banner.setText(getContext().getString(StringResources.tipTitle, therapistFirstName));
    }

    private void setupSubtitle(final Order order) {
        int resId = configProvider.isCovidContextLabelsEnabled(order) ? StringResources.tipSubtitleContext : StringResources.tipSubtitle;
        binding.bannerDesc.setText(resId);
    }

    private void setupAddOtherAmountButton(final String currency) {
        // The other-amount tag carries amount 0; its real value comes from the dialog.
        addTipOption(getContext().getString(StringResources.tipOtherAmount), 0, currency, true);
    }

    private void onTipClicked(final double tip, final String currency, final boolean isInputTextView, final View clickedView) {
        toggleTip(tip, currency, isInputTextView, clickedView);
    }

    /**
     * Clicking a selected tag deselects it, logs the removed amount (the typed amount for the
     * other tag, the preset for the rest) and sets tipAmount to 0. Clicking an unselected preset
     * clears all selections, restores the other tag's label and stores the preset. Clicking the
     * unselected other tag only opens the dialog; the current selection stays until an amount is
     * applied.
     */
    private void toggleTip(final double tip, final String currency, final boolean isInputTextView, final View clickedView) {

        if (clickedView.isSelected()) {
            clickedView.setSelected(false);

            if (isInputTextView) {
                resetOtherAmountLabel();
                logTipEvent(StringResources.eventTipRemoved, tipAmount);
            } else {
                logTipEvent(StringResources.eventTipRemoved, tip);
            }
            tipAmount = 0;

        } else if (!isInputTextView) {

            clearSelection();

            resetOtherAmountLabel();

            tipAmount = tip;

            clickedView.setSelected(true);

            logTipEvent(StringResources.eventTipSelected, tip);

        } else {

            showOtherAmountDialog(currency);

            // A fresh key listener and watcher are attached each time the dialog opens, and the
            // watcher is removed again when the dialog is dismissed.
            final EditText editText = dialog.findViewById(ViewIds2.amountEditText);
            editText.setOnKeyListener((v, keyCode, event) -> onOtherAmountKey(currency, editText, v, keyCode, event));
            AmountTextWatcher amountTextWatcher = new AmountTextWatcher(editText);
            editText.addTextChangedListener(amountTextWatcher);
            dialog.setOnDismissListener(d -> removeTextWatcher(editText, amountTextWatcher, d));

            ViewUtils.showKeyboard(getContext(), editText);

            tracker.trackEvent(StringResources.eventTipOtherAmountOpened);
        }
    }

    /**
     * Keeps at most two digits after the first dot of the typed amount.
     */
    private static class AmountTextWatcher implements TextWatcher {

        private final EditText editText;

        AmountTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // No implementation
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // No implementation
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (!text.contains(".")) return;

            // Example: "12.345" splits into "12" and "345". Three decimals are one too many, so
            // one character is cut from the end, giving "12.34", and the cursor moves to the end.
            // Setting the text runs this watcher again, which now finds two decimals and stops.
            // "12." splits into one part and is left alone.
            String[] split = text.split("\\.");
            if (split.length > 1) {
                String decimalPlaces = split[1];

                if (decimalPlaces != null && decimalPlaces.length() > 2) {
                    editText.setText(text.substring(0, text.length() - (split[1].length() - 2)));
                    editText.setSelection(editText.getText().length());
                }
            }
        }
    }

    private boolean onOtherAmountKey(final String currency, final EditText editText, final View v, final int keyCode, final KeyEvent event) {

        // On Enter the amount is applied, the dialog closed and the event consumed; all other
        // keys are left to normal handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {

            applyOtherAmount(currency);

            ViewUtils.hideKeyboard(getContext(), editText);

            dialog.dismiss();
            return true;
        }

        return false;
    }

    private static void removeTextWatcher(EditText editText, AmountTextWatcher amountTextWatcher, DialogInterface d) {
        editText.removeTextChangedListener(amountTextWatcher);
    }

    /**
     * Replaces any earlier dialog in the field. OK applies the typed amount; Cancel only hides the
     * keyboard, leaving the selection as it was.
     */
    private void showOtherAmountDialog(final String currency) {

        dialog = new AlertDialogs.DialogBuilder(getContext(), null)
            .setLayout(ResourceIds.dialogTipOtherAmount)
            .setPositiveButtonText(getContext().getString(android.R.string.ok))
            .setPositiveAction(() -> this.onOtherAmountConfirmed(currency))
            .setNegativeButtonText(getContext().getString(StringResources.cancel))
            .setNegativeAction(this::onOtherAmountCancelled)
            .build()
            .show();
    }

    private void onOtherAmountConfirmed(final String currency) {

        applyOtherAmount(currency);

        ViewUtils.hideKeyboard(getContext(), dialog.findViewById(ViewIds2.amountEditText));
    }

    private void onOtherAmountCancelled() {
        ViewUtils.hideKeyboard(getContext(), dialog.findViewById(ViewIds2.amountEditText));
    }

    private void resetOtherAmountLabel() {
        // Takes the last child of the tag container as the other-amount tag and puts back its
        // default label.
        final TextView otherAmountText = (TextView) binding.lifestyleTags.getChildAt(binding.lifestyleTags.getChildCount() - 1).findViewById(ViewIds2.tagText);

        otherAmountText.setText(StringResources.tipOtherAmount);
    }

    private void clearSelection() {

        for (int i = 0; i < binding.lifestyleTags.getChildCount(); ++i) {

            final View child = binding.lifestyleTags.getChildAt(i);

            child.findViewById(ViewIds2.tagText).setSelected(false);
        }
    }

    /**
     * Empty input changes nothing. A parsable value such as "7.5" becomes the tip, is shown
     * formatted on the other-amount tag, which becomes the only selected tag, and is logged. Text
     * that does not parse, such as a lone ".", is logged as an exception and leaves the tip and
     * the selection unchanged.
     */
    private void applyOtherAmount(final String currency) {

        final EditText editText = dialog.findViewById(ViewIds2.amountEditText);
        final String inputText = editText.getText().toString();

        if (inputText.isEmpty()) {
            return;
        }

        try {
            tipAmount = Double.parseDouble(inputText);

            TextView tipTextView = (TextView) binding.lifestyleTags.getChildAt(binding.lifestyleTags.getChildCount() - 1).findViewById(ViewIds2.tagText);
            tipTextView.setText(NumberFormatUtils.formatCurrency(currency, tipAmount, false));

            clearSelection();
            tipTextView.setSelected(true);

            logTipEvent(StringResources.eventTipOtherAmountEntered, tipAmount);

        } catch (final NumberFormatException e) {

            AppLogger.logExceptionOnly(TAG, e);
        }
    }

    private void logTipEvent(final int eventId, final double amount) {
        tracker.trackEvent(eventId, Pair.create("amount", amount));
    }

    /**
     * Builds a new TherapistTipping from the stored therapist id and tip; the tip is 0 when
     * nothing is selected.
     */
    public TherapistTipping getTips() {

        return new TherapistTipping(therapistId, tipAmount);
    }
}
