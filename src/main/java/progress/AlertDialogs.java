/*
 * Collects dialog settings in DialogBuilder and turns them into one LifecycleDialog on the first
 * create, which show and getDialog also call. Many setters are aliases of a few fields, so the
 * last call for a field wins. Buttons appear only for labels that are set; setDefaults, or one of
 * its aliases, fills OK or Cancel for a button that has only an action. The theme colour goes on
 * the buttons after each show.
 */
package progress;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.renrinex.base.models.Theme;

import app.fragment.ext.ThemeColorUtils;

/**
 * The app's dialogs: a builder for a message with up to two buttons, an optional custom layout or
 * progress bar and the order's theme colours on its buttons. The dialog it makes shows as soon as
 * it is taken (show, create or getDialog), and dismisses itself when a lifecycle it observes ends.
 */
public final class AlertDialogs {

    private AlertDialogs() {
    }

    /** A button's action; the dialog closes after it. */
    public interface ButtonListener {
        void onClick();
    }

    /** A dialog that closes when the lifecycle it observes is destroyed. */
    public static class LifecycleDialog extends AlertDialog implements DefaultLifecycleObserver {

        /**
         * Package-private: made only by DialogBuilder.
         */
        LifecycleDialog(Context context) {
            super(context);
        }

        /**
         * Nothing here registers the dialog; it reacts only once a caller adds it as an observer
         * of a lifecycle.
         */
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            dismiss();
        }
    }

    public static class DialogBuilder {

        private final Context context;
        private final String text;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private ButtonListener positiveListener;
        private ButtonListener negativeListener;
        private ButtonListener cancelListener;
        /**
         * Cancelable unless set otherwise; PleaseWaitAlertDialogBuilder turns it off.
         */
        private boolean cancelable = true;
        private boolean progress;
        private int layoutId;
        private int iconId;
        private Theme theme;
        /**
         * Built on the first create and reused; setters called after that do not change it.
         */
        private LifecycleDialog dialog;

        /**
         * @param text the dialog's message; it becomes the title when a message is set as well and
         *             no title is
         */
        public DialogBuilder(Context context, String text) {
            // text is required and becomes the message unless setMessage gives another.
            this.context = context;
            this.text = text;
        }

        public DialogBuilder setTitle(String title) { this.title = title; return this; }
        /**
         * The string is resolved at once from the builder's context.
         */
        public DialogBuilder withTitle(int titleId) { return setTitle(context.getString(titleId)); }
        public DialogBuilder setMessage(String message) { this.message = message; return this; }
        public DialogBuilder message(String message) { return setMessage(message); }
        public DialogBuilder setIcon(int iconId) { this.iconId = iconId; return this; }
        public DialogBuilder setLayout(int layoutId) { this.layoutId = layoutId; return this; }
        public DialogBuilder setStyle(int layoutId) { return setLayout(layoutId); }
        public DialogBuilder withProgress() { this.progress = true; return this; }
        public DialogBuilder setTheme(Theme theme) { this.theme = theme; return this; }
        public DialogBuilder theme(Theme theme) { return setTheme(theme); }

        public DialogBuilder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        public DialogBuilder cancelable() { return setCancelable(true); }
        public DialogBuilder setNotCancelable() { return setCancelable(false); }
        public DialogBuilder setOnCancelListener(ButtonListener listener) { this.cancelListener = listener; return this; }

        public DialogBuilder setPositiveText(String text) { this.positiveText = text; return this; }
        public DialogBuilder setPositiveButton(String text) { return setPositiveText(text); }
        public DialogBuilder setPositiveButtonText(String text) { return setPositiveText(text); }
        public DialogBuilder setPositiveLabel(String text) { return setPositiveText(text); }
        public DialogBuilder positiveText(String text) { return setPositiveText(text); }
        public DialogBuilder setButtonText(String text) { return setPositiveText(text); }

        public DialogBuilder setOnPositive(ButtonListener listener) { this.positiveListener = listener; return this; }
        public DialogBuilder onPositive(ButtonListener listener) { return setOnPositive(listener); }
        public DialogBuilder setOnPositiveClick(ButtonListener listener) { return setOnPositive(listener); }
        public DialogBuilder setPositiveAction(ButtonListener listener) { return setOnPositive(listener); }
        public DialogBuilder positiveAction(ButtonListener listener) { return setOnPositive(listener); }
        public DialogBuilder setPositiveListener(ButtonListener listener) { return setOnPositive(listener); }
        public DialogBuilder setOnButtonClick(ButtonListener listener) { return setOnPositive(listener); }
        /**
         * Only sets the positive action; it adds no progress bar.
         */
        public DialogBuilder setPositiveButtonListenerWithProgress(ButtonListener listener) { return setOnPositive(listener); }

        public DialogBuilder setNegativeText(String text) { this.negativeText = text; return this; }
        public DialogBuilder setNegativeButton(String text) { return setNegativeText(text); }
        public DialogBuilder setNegativeButtonText(String text) { return setNegativeText(text); }
        public DialogBuilder setNegativeLabel(String text) { return setNegativeText(text); }
        public DialogBuilder negativeText(String text) { return setNegativeText(text); }

        public DialogBuilder setOnNegative(ButtonListener listener) { this.negativeListener = listener; return this; }
        public DialogBuilder onNegative(ButtonListener listener) { return setOnNegative(listener); }
        public DialogBuilder setOnNegativeClick(ButtonListener listener) { return setOnNegative(listener); }
        public DialogBuilder setNegativeAction(ButtonListener listener) { return setOnNegative(listener); }
        public DialogBuilder setNegativeListener(ButtonListener listener) { return setOnNegative(listener); }
        public DialogBuilder setNegativeButtonListenerWithProgress(ButtonListener listener) { return setOnNegative(listener); }

        /** Leaves only the positive button. */
        public DialogBuilder singleButton() {
            // A later negative setter adds the button back.
            negativeText = null;
            negativeListener = null;
            return this;
        }

        /** A button given an action but no label gets OK or Cancel. */
        public DialogBuilder setDefaults() {
            // Labels are only filled, never overwritten; call this before create, since a button
            // without a label is not added. For example, setOnNegative alone gives no button, and
            // adding setDefaults gives a Cancel button.
            if (positiveListener != null && positiveText == null) positiveText = context.getString(android.R.string.ok);
            if (negativeListener != null && negativeText == null) negativeText = context.getString(android.R.string.cancel);
            return this;
        }

        public DialogBuilder withDefaults() { return setDefaults(); }
        public DialogBuilder useDefaults() { return setDefaults(); }
        public DialogBuilder prepare() { return setDefaults(); }
        /**
         * Only fills default labels; it does not make the dialog.
         */
        public DialogBuilder build() { return setDefaults(); }

        /** Makes the dialog once, shows it and returns it. */
        public LifecycleDialog create() {
            if (dialog == null) {
                dialog = new LifecycleDialog(context);
                // With text "Saved" and nothing else, the title is empty and the message is
                // "Saved"; with a message "Try later" and no title, the title becomes "Saved" and
                // the message "Try later".
                dialog.setTitle(title != null ? title : message != null ? text : null);
                dialog.setMessage(message != null ? message : text);
                dialog.setCancelable(cancelable);
                // Zero means no icon here and no layout below.
                if (iconId != 0) dialog.setIcon(iconId);
                // A custom layout wins over the progress bar, which is then not shown.
                if (layoutId != 0) {
                    dialog.setView(LayoutInflater.from(context).inflate(layoutId, null));
                } else if (progress) {
                    dialog.setView(new ProgressBar(context));
                }
                addButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
                addButton(DialogInterface.BUTTON_NEGATIVE, negativeText, negativeListener);
                // Fires when the dialog is cancelled, such as by the back key while cancelable,
                // not when a button closes it.
                if (cancelListener != null) dialog.setOnCancelListener(d -> cancelListener.onClick());
            }
            // Shown on every call, also when the dialog was made before.
            dialog.show();
            // After show, since AlertDialog buttons exist only once the dialog is created; before
            // that getButton returns null.
            if (theme != null) applyTheme();
            return dialog;
        }

        public LifecycleDialog show() { return create(); }
        /**
         * getDialog shows the dialog as well, like show.
         */
        public LifecycleDialog getDialog() { return create(); }

        /**
         * which is BUTTON_POSITIVE or BUTTON_NEGATIVE; a null label adds no button.
         */
        private void addButton(int which, String label, ButtonListener listener) {
            if (label != null) {
                // The click handler is set even without a listener, so the button still closes the
                // dialog.
                dialog.setButton(which, label, (d, w) -> {
                    if (listener != null) listener.onClick();
                });
            }
        }

        private void applyTheme() {
            // Both buttons get the theme's primary colour.
            int color = ThemeColorUtils.parseThemeColor(theme.getPrimaryColor());
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                // Null for a button that had no label.
                if (button != null) button.setTextColor(color);
            }
        }
    }

    /** A dialog that asks the user to wait: a progress bar, not cancelable, with one button. */
    public static class PleaseWaitAlertDialogBuilder extends DialogBuilder {

        public PleaseWaitAlertDialogBuilder(Context context, String text) {
            // Buttons still appear only for labels the caller sets, and a custom layout would
            // replace the progress bar.
            super(context, text);
            withProgress();
            setCancelable(false);
        }
    }
}
