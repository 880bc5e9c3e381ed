/*
 * Holds one selectable row's id, title, subtitle and drawable icon.
 */
package app.selection.model

import androidx.annotation.DrawableRes

data class VerticalSelectionItemModel(
    val id: String,
    val title: String,
    val subTitle: String,
    @DrawableRes val iconRes: Int,
)
