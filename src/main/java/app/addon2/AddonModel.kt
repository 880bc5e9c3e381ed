/*
 * Data for one entry bound by AddonCarouselAdapter into a list item.
 */
package app.addon2

data class AddonModel(
    val id: Int,
    val image: String,
    val name: String,
    val priceTotal: String,
    val isSelected: Boolean,
    val isAvailable: Boolean,
    val durationInMinutes: String?
)
