/*
 * Immutable promotional banner data: background, icon and content colors, optional texts,
 * dismissible flag.
 */
package app.banner

data class PromotionalBannerModel(
    val bgImageUrl: String?,
    val bgColor: Int,
    val iconUrl: String?,
    val iconColor: Int,
    val title: String?,
    val description: String?,
    val contentColor: Int,
    val isDismissible: Boolean
)
