/*
 * Holds one option's data; the secondary constructor wraps a plain String title in a
 * SpannableString, so callers can pass either kind of text.
 */
package app.blockoptions

import android.text.SpannableString

data class BlockOptionModel(
    val id: String,
    val title: SpannableString,
    val subTitle: String?,
    val isSelected: Boolean,
    val isEnabled: Boolean
) {
    constructor(
        id: String,
        title: String,
        subTitle: String?,
        isSelected: Boolean,
        isEnabled: Boolean
    ) : this(id, SpannableString(title), subTitle, isSelected, isEnabled)
}
