/*
 * Data holder for one photo-gallery entry, with current and total counts.
 */
package app.community

data class PhotoGalleryItem(val id: Int, val icon: String, val name: String, val status: Int, val current: Int, val total: Int)
