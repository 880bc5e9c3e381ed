/*
 * Tints views with colours taken from a Theme, the primary colour everywhere except the secondary
 * tab variant. Every colour string goes through parseThemeColor, which logs a bad value and falls
 * back to black, so a malformed theme colour never throws from these methods.
 */
package app.fragment.ext;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.renrinex.base.models.Theme;

import app.log.AppLogger;
import app.resources3.ColorIds;

public abstract class ThemeColorUtils {

    public static void applyThemeToEditText(EditText editText, Theme theme) {
        int color = parseThemeColor(theme.getPrimaryColor());
        // Setting the text cursor drawable needs API 29 (Q). On older versions, only the highlight
        // colour and background are tinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (editText.getTextCursorDrawable() != null) {
                editText.getTextCursorDrawable().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }
        editText.setHighlightColor(color);
        // mutate() gives this EditText its own drawable state, so the filter does not tint other
        // views that share the same background drawable.
        editText.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void applyThemeToProgressBar(ProgressBar progressBar, Theme theme) {
        // A null progress bar is ignored. Only the indeterminate drawable is tinted.
        if (progressBar != null) {
            int color = parseThemeColor(theme.getPrimaryColor());
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void applyPrimaryThemeToTabs(TabLayout tabLayout, Theme theme) {
        int color = parseThemeColor(theme.getPrimaryColor());
        tabLayout.setSelectedTabIndicatorColor(color);
        // Unselected tabs keep the app's fixed colour, and only the selected text and indicator
        // follow the theme.
        tabLayout.setTabTextColors(ContextCompat.getColor(tabLayout.getContext(), ColorIds.tab_text_unselected), color);
    }

    public static void applySecondaryThemeToTabs(TabLayout tabLayout, Theme theme) {
        int color = parseThemeColor(theme.getSecondaryColor());
        tabLayout.setSelectedTabIndicatorColor(color);
        tabLayout.setTabTextColors(ContextCompat.getColor(tabLayout.getContext(), ColorIds.tab_text_unselected), color);
    }

    public static void applyThemeToButton(View button, Theme theme) {
        ColorStateList colorStateList = ColorStateList.valueOf(parseThemeColor(theme.getPrimaryColor()));
        // The background tint colours filled buttons. For a MaterialButton, the stroke gets the
        // same colour so outlined buttons match.
        ViewCompat.setBackgroundTintList(button, colorStateList);
        if (button instanceof MaterialButton) {
            MaterialButton materialButton = (MaterialButton) button;
            materialButton.setStrokeColor(colorStateList);
        }
    }

    public static void applyThemeToBackground(View view, Theme theme) {
        int color = parseThemeColor(theme.getPrimaryColor());
        // SRC_ATOP paints the colour only over the drawable's opaque pixels, so rounded corners
        // and transparent areas keep their shape.
        view.getBackground().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
    }

    private static final String TAG = "rs.q";

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" gives
     * 0xFFFF0000. Any exception, whether from an unknown format or a null string, is logged and
     * turned into opaque black.
     */
    public static int parseThemeColor(String colorString) {
        try {
            return Color.parseColor(colorString);
        } catch (Exception e) {
            AppLogger.logThrowable(TAG, "error while parsing theme color", e, true);
            return Color.BLACK;
        }
    }
}
