/*
 * Immutable speciality banner data: optional title and body, two tint ints.
 */
package app.banner

data class SpecialityBannerModel(
    val title: String?,
    val body: String?,
    val backgroundTint: Int,
    val rightCircleTint: Int
)
