/*
 * Holds the outcome of a single image load: its url, cost, success flag and an optional throwable.
 */
package image.load

data class ImageLoadResult(
    val url: String,
    val cost: Int,
    val success: Boolean,
    val throwable: Throwable?
)
