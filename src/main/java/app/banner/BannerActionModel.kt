/*
 * Immutable banner data: a title with optional image, logo, button text and uri.
 */
package app.banner

data class BannerActionModel(
    val title: String,
    val imageUrl: String? = null,
    val imageRes: Int? = null,
    val logoUrl: String? = null,
    val logoRes: Int? = null,
    val buttonText: String? = null,
    val uri: String? = null
)
