package progress;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.renrinex.base.models.Theme;

import app.fragment.ext.ThemeColorUtils;
import app.resources3.ResourceIds;
import app.resources3.ViewIds2;

/**
 * The app's alert dialogs: a message with up to two buttons, a custom layout or a progress view.
 * A builder collects the settings; {@link DialogBuilder#create()} makes the dialog once and
 * {@link DialogBuilder#show()} shows it.
 */
public final class AlertDialogs {

    private AlertDialogs() {
    }

    /** A dialog button's action. */
    public interface ButtonListener {
        void onClick();
    }

    /** Dialog that is dismissed when the screen it is observed by is destroyed. */
    public static class LifecycleDialog extends AlertDialog implements DefaultLifecycleObserver {

        protected LifecycleDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            dismiss();
        }
    }

    public static class DialogBuilder {
        protected final Context context;
        protected final String message;
        protected String title;
        protected String positiveText;
        protected String negativeText;
        protected ButtonListener positiveListener;
        protected ButtonListener negativeListener;
        protected ButtonListener cancelListener;
        protected boolean cancelable = true;
        protected int layoutRes;
        protected int styleRes;
        protected Theme theme;
        private String extraMessage;
        private LifecycleDialog dialog;

        public DialogBuilder(Context context, String message) {
            this.context = context;
            this.message = message;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder withTitle(int titleRes) {
            return setTitle(context.getString(titleRes));
        }

        /** A message set after the constructor's text makes that text the title. */
        public DialogBuilder setMessage(String message) {
            if (title == null) {
                title = this.message;
            }
            this.extraMessage = message;
            return this;
        }

        public DialogBuilder message(String message) {
            return setMessage(message);
        }

        public DialogBuilder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public DialogBuilder setPositiveButton(String text) {
            return setPositiveText(text);
        }

        public DialogBuilder setPositiveButtonText(String text) {
            return setPositiveText(text);
        }

        public DialogBuilder setPositiveLabel(String text) {
            return setPositiveText(text);
        }

        public DialogBuilder positiveText(String text) {
            return setPositiveText(text);
        }

        public DialogBuilder setButtonText(String text) {
            return setPositiveText(text);
        }

        public DialogBuilder setPositiveAction(ButtonListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setOnPositive(ButtonListener listener) {
            return setPositiveAction(listener);
        }

        public DialogBuilder setOnPositiveClick(ButtonListener listener) {
            return setPositiveAction(listener);
        }

        public DialogBuilder onPositive(ButtonListener listener) {
            return setPositiveAction(listener);
        }

        public DialogBuilder setPositiveListener(ButtonListener listener) {
            return setPositiveAction(listener);
        }

        public DialogBuilder positiveAction(ButtonListener listener) {
            return setPositiveAction(listener);
        }

        public DialogBuilder setOnButtonClick(ButtonListener listener) {
            return setPositiveAction(listener);
        }

        public DialogBuilder setPositiveButtonListenerWithProgress(ButtonListener listener) {
            return setPositiveAction(listener);
        }

        public DialogBuilder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public DialogBuilder setNegativeButton(String text) {
            return setNegativeText(text);
        }

        public DialogBuilder setNegativeButtonText(String text) {
            return setNegativeText(text);
        }

        public DialogBuilder setNegativeLabel(String text) {
            return setNegativeText(text);
        }

        public DialogBuilder negativeText(String text) {
            return setNegativeText(text);
        }

        public DialogBuilder setNegativeAction(ButtonListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public DialogBuilder setOnNegativeClick(ButtonListener listener) {
            return setNegativeAction(listener);
        }

        public DialogBuilder onNegative(ButtonListener listener) {
            return setNegativeAction(listener);
        }

        public DialogBuilder setNegativeListener(ButtonListener listener) {
            return setNegativeAction(listener);
        }

        public DialogBuilder setNegativeButtonListenerWithProgress(ButtonListener listener) {
            return setNegativeAction(listener);
        }

        public DialogBuilder setOnCancelListener(ButtonListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder cancelable() {
            return setCancelable(true);
        }

        public DialogBuilder setNotCancelable() {
            return setCancelable(false);
        }

        /** A layout shown under the message, in place of a progress view. */
        public DialogBuilder setLayout(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public DialogBuilder withProgress() {
            return setLayout(ResourceIds.dialog_progress);
        }

        public DialogBuilder setStyle(int styleRes) {
            this.styleRes = styleRes;
            return this;
        }

        /** Button text is drawn in the theme's primary colour. */
        public DialogBuilder setTheme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public DialogBuilder theme(Theme theme) {
            return setTheme(theme);
        }

        /** A dialog with neither button gets an OK button that closes it. */
        public DialogBuilder setDefaults() {
            if (positiveText == null && negativeText == null && layoutRes != ResourceIds.dialog_progress) {
                positiveText = context.getString(android.R.string.ok);
            }
            return this;
        }

        public DialogBuilder withDefaults() {
            return setDefaults();
        }

        public DialogBuilder useDefaults() {
            return setDefaults();
        }

        public DialogBuilder build() {
            getDialog();
            return this;
        }

        public DialogBuilder prepare() {
            return build();
        }

        public LifecycleDialog create() {
            return getDialog();
        }

        /** The dialog, made on the first call. */
        public LifecycleDialog getDialog() {
            if (dialog == null) {
                dialog = makeDialog();
            }
            return dialog;
        }

        public LifecycleDialog show() {
            getDialog().show();
            return dialog;
        }

        private LifecycleDialog makeDialog() {
            final LifecycleDialog result = new LifecycleDialog(context, styleRes);
            if (title != null) {
                result.setTitle(title);
            }
            final String text = extraMessage != null ? extraMessage : message;
            if (layoutRes != 0) {
                final View view = LayoutInflater.from(result.getContext()).inflate(layoutRes, null);
                final View messageView = view.findViewById(ViewIds2.dialogProgressText);
                if (messageView instanceof TextView && text != null) {
                    ((TextView) messageView).setText(text);
                } else if (text != null) {
                    result.setMessage(text);
                }
                result.setView(view);
            } else if (text != null) {
                result.setMessage(text);
            }
            if (positiveText != null) {
                result.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (d, which) -> click(positiveListener));
            }
            if (negativeText != null) {
                result.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, (d, which) -> click(negativeListener));
            }
            result.setCancelable(cancelable);
            if (cancelListener != null) {
                result.setOnCancelListener(d -> cancelListener.onClick());
            }
            if (theme != null) {
                result.setOnShowListener(d -> {
                    final int color = ThemeColorUtils.parseThemeColor(theme.getPrimaryColor());
                    for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                        final Button button = result.getButton(which);
                        if (button != null) {
                            button.setTextColor(color);
                        }
                    }
                });
            }
            return result;
        }

        private static void click(ButtonListener listener) {
            if (listener != null) {
                listener.onClick();
            }
        }
    }

    /** A progress dialog with a message, which only its button (if set) closes. */
    public static class PleaseWaitAlertDialogBuilder extends DialogBuilder {

        public PleaseWaitAlertDialogBuilder(Context context, String message) {
            super(context, message);
            withProgress();
            setCancelable(false);
        }
    }
}
