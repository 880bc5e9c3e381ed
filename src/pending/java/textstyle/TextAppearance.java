/*
 * Reads a text appearance from XML attributes once, when the object is built. A font family name
 * becomes a Typeface loaded from assets, and a text style becomes a StyleSpan. apply then covers
 * the whole of a given text with that span, first wrapping text that is not already Spannable.
 */
package textstyle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import styles.DefaultStyleAttrs;
import styles.TextAppearanceStyleable;

public class TextAppearance {
    private final Context context;
    private final AttributeSet attrs;

    private StyleSpan styleSpan;
    private final Typeface typeface;

    TextAppearance(Context context, AttributeSet attrs) {
        this.context = context;
        this.attrs = attrs;

        // loadStyle also sets styleSpan, so both the typeface and the span are fixed for the life
        // of the object.
        this.typeface = loadStyle();
    }

    public static TextAppearance create(Context context, AttributeSet attrs) {
        return new TextAppearance(context, attrs);
    }

    public CharSequence apply(CharSequence value) {
        // Null or empty text is returned unchanged.
        if (styleSpan != null && value != null && value.length() >= 1) {
            if (!(value instanceof Spannable)) {
                // Plain text is wrapped rather than changed, so callers must use the returned
                // value. Text that is already Spannable is changed in place.
                value = new SpannableWrapper(value);
            }

            applySpan((Spannable) value, styleSpan);
        }

        return value;
    }

    TypedArray obtainAttributes() {
        return context.getTheme().obtainStyledAttributes(
                attrs, TextAppearanceStyleable.TEXT_APPEARANCE_ATTRS,
                DefaultStyleAttrs.defaultStyleRes, 0);
    }

    Typeface loadTypeface(TypedArray a) {
        String fontName = a.getString(TextAppearanceStyleable.TEXT_APPEARANCE_FONT_FAMILY);

        // A missing or empty font name yields null, so getTypeface can return null.
        if (fontName != null && !fontName.isEmpty()) {
            return TypefaceLoader.createFromAsset(context.getAssets(), fontName);
        }

        return null;
    }

    int getIntAttribute(TypedArray a, int id) {
        return a.getInt(id, 0);
    }

    /**
     * Resolves textStyle from the theme; it is the fallback when the view's attributes give no
     * textStyle.
     */
    int getTextStyleAttribute() {
        TypedValue value = new TypedValue();

        context.getTheme().resolveAttribute(android.R.attr.textStyle,
                value, true);

        return value.data;
    }

    TypedArray obtainTextStyleAttributes() {
        return context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textStyle});
    }

    public Typeface getTypeface() {
        return typeface;
    }

    Typeface loadStyle() {
        TypedArray a = obtainAttributes();
        TypedArray defaultAttrs = obtainTextStyleAttributes();

        Typeface result;

        try {
            result = loadTypeface(a);
            // Index 0 is the only entry, textStyle. The theme fallback is resolved even when the
            // attribute is present.
            styleSpan = new StyleSpan(defaultAttrs.getInt(0, getTextStyleAttribute()));
        } finally {
            // Both arrays are recycled in finally, even if loading the font throws.
            a.recycle();
            defaultAttrs.recycle();
        }

        return result;
    }

    void applySpan(Spannable value, StyleSpan styleSpan) {
        // Covers the whole text; for example, "Hello" gets the span from 0 to 5.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either end unstyled.
        value.setSpan(styleSpan, 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
