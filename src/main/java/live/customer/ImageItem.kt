package live.customer

/** An image of an exclusive post's grid, by its address. */
data class ImageItem(val url: String)
