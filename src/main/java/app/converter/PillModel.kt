/*
 * One pill's data; PillAdapter changes isSelected in place.
 */
package app.converter

data class PillModel(
    val id: String,
    val title: String,
    val subTitle: String?,
    var isSelected: Boolean,
    val isEnabled: Boolean,
    val subTitleColorRes: Int?
)
