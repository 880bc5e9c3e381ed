package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.annotation.ColorInt

/**
 * Styled text for labels: the whole text in one colour, or at a relative size, and pieces joined
 * with their spans kept.
 */
fun CharSequence.withColor(@ColorInt color: Int): CharSequence =
    SpannableString(this).apply { setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

fun CharSequence.withRelativeSize(proportion: Float): CharSequence =
    SpannableString(this).apply { setSpan(RelativeSizeSpan(proportion), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

fun CharSequence.concat(other: CharSequence): CharSequence = TextUtils.concat(this, other)
