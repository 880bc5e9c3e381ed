/*
 * Shows a button whose text is a title line plus an optional smaller subtitle line, with an
 * optional icon placed before the subtitle. Title and subtitle are not stored; each setter
 * re-reads them from the current text and rebuilds it from the existing first line. XML attributes
 * are read once during construction, subtitle before icon, because the icon is only placed once a
 * subtitle line exists.
 */
package com.renrinex.component_library.atoms.buttons

import android.content.Context
import android.content.res.TypedArray
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import com.google.android.material.button.MaterialButton
import app.extensions.CachedImageSpan
import app.resources.AttributeIds

class TwoLinesButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    @StyleRes defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr) {

    /**
     * Read only during init(), where it is recycled, so it must not be used after construction.
     */
    private val styledAttributes: TypedArray =
        context.obtainStyledAttributes(attrs, AttributeIds.TwoLinesButton)

    /**
     * With no line break in the text, title and subtitle both equal the whole trimmed text;
     * trimming also drops the two spaces that setSubtitleIcon puts before the subtitle.
     */
    private val subtitle: String get() = text.split("\n").lastOrNull()?.trim() ?: ""

    private val title: String get() = text.split("\n").firstOrNull()?.trim() ?: ""

    init {
        init()
    }

    private fun init() {
        // Adds 10 px of extra space between the title and subtitle lines, with a multiplier of 1.
        setLineSpacing(10f, 1f)
        loadAttributes()
        styledAttributes.recycle()
    }

    // The icon takes the place of the first space after the line break.
    private fun applyIconSpan(string: SpannableString, iconRes: Int) {
        // Example: with title "Save" the text is "Save\n  Draft", so the span covers index 5 to 6.
        string.setSpan(
            CachedImageSpan(context, iconRes),
            title.length + 1,
            title.length + 2,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

    }

    private fun applySubtitleSizeSpan(string: SpannableString, stringLength: Int) {
        // Sizes the subtitle at 10 dp, starting at the line break; title is read from the old
        // text, which begins with the same title, so the offset lines up.
        string.setSpan(
            AbsoluteSizeSpan(10, true),
            title.length,
            stringLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun loadAttributes() {
        // A missing subtitle attribute leaves only the title, and the icon call that follows then
        // returns early.
        setSubtitle(styledAttributes.getString(AttributeIds.subtitle) ?: "")
        setSubtitleIcon(styledAttributes.getResourceId(AttributeIds.subtitleIcon, 0))
    }

    fun setSubtitle(subtitle: String) {
        // Example: text "Save\nOld" with subtitle "Draft" becomes "Save\nDraft"; an empty subtitle
        // leaves just "Save". Any icon set earlier is dropped.
        val string = listOf(title, subtitle).filter { it.isNotEmpty() }.joinToString("\n")
        val spannable = SpannableString(string)
        applySubtitleSizeSpan(spannable, string.length)
        setText(spannable)
    }

    fun setSubtitleIcon(@DrawableRes icon: Int) {
        // Skips a zero resource id and text without a subtitle line, since the icon needs the
        // spaced second line to take its place in.
        if (icon == 0 || !text.contains('\n') || subtitle.isEmpty()) return
        val string =
            listOf(title, subtitle).filter { it.isNotEmpty() }.joinToString(separator = "\n  ")
        val spannable = SpannableString(string)
        applySubtitleSizeSpan(spannable, string.length)
        applyIconSpan(spannable, icon)
        setText(spannable)
    }

    companion object

}
