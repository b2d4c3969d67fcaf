/*
 * Banner data holding schema and image URLs, with value-based equality.
 */
package ui.banner

data class BannerBean(
    val schemaUrl: String,
    val imageUrl: String
)
