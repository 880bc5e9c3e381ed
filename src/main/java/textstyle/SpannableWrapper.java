/*
 * Makes any CharSequence spannable by copying it into a SpannableString and sending every
 * CharSequence, GetChars and Spannable call to that copy. It lets TextAppearance add spans to
 * plain text.
 */
package textstyle;

import android.text.GetChars;
import android.text.Spannable;
import android.text.SpannableString;

public class SpannableWrapper implements CharSequence, GetChars, Spannable {
    private SpannableString spannable;

    /**
     * SpannableString copies the text, so later changes to src are not seen, and spans set here
     * exist only on the copy.
     */
    public SpannableWrapper(CharSequence src) {
        this.spannable = new SpannableString(src);
    }

    @Override
    public char charAt(int index) {
        return this.spannable.charAt(index);
    }

    @Override
    public boolean equals(Object object) {
        // equals and hashCode both come from the inner SpannableString, so they stay consistent
        // with each other.
        return this.spannable.equals(object);
    }

    @Override
    public void getChars(int srcBegin, int srcEnd, char[] dst, int dstBegin) {
        this.spannable.getChars(srcBegin, srcEnd, dst, dstBegin);
    }

    @Override
    public int getSpanEnd(Object what) {
        return this.spannable.getSpanEnd(what);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return this.spannable.getSpanFlags(tag);
    }

    @Override
    public int getSpanStart(Object tag) {
        return this.spannable.getSpanStart(tag);
    }

    @Override
    public Object[] getSpans(int queryStart, int queryEnd, Class kind) {
        return this.spannable.getSpans(queryStart, queryEnd, kind);
    }

    @Override
    public int hashCode() {
        return this.spannable.hashCode();
    }

    @Override
    public int length() {
        return this.spannable.length();
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class kind) {
        return this.spannable.nextSpanTransition(start, limit, kind);
    }

    @Override
    public void removeSpan(Object what) {
        this.spannable.removeSpan(what);
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        // Offsets follow SpannableString rules; offsets outside the text throw
        // IndexOutOfBoundsException.
        this.spannable.setSpan(what, start, end, flags);
    }

    @Override
    public CharSequence subSequence(int startIndex, int endIndex) {
        // Returns the inner string's sub-sequence, not a new wrapper.
        return this.spannable.subSequence(startIndex, endIndex);
    }

    @Override
    public String toString() {
        return this.spannable.toString();
    }
}
