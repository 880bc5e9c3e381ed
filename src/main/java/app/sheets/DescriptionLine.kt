package app.sheets

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes

/**
 * One line of a NoticeBottomSheet's description: its text, text style, start icon (0 for none)
 * and bottom margin.
 */
data class DescriptionLine(
    @StringRes val textRes: Int,
    @StyleRes val textStyleRes: Int,
    @DrawableRes val iconRes: Int,
    @DimenRes val marginRes: Int
)
