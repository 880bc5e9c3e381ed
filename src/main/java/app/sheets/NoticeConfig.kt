/*
 * Holds what NoticeBottomSheet renders. A null button text leaves that button unset, and every
 * copy() shares the same description list.
 */
package app.sheets

data class NoticeConfig(
    val iconRes: Int? = null,
    val description: MutableList<DescriptionLine> = mutableListOf(),
    val neutralButtonTextRes: Int? = null,
    val neutralButtonClickListener: (() -> Unit)? = null,
    val positiveButtonTextRes: Int? = null,
    val positiveButtonClickListener: (() -> Unit)? = null,
    val showDismissButton: Boolean = false,
    val dismissButtonClickListener: (() -> Unit)? = null
)
