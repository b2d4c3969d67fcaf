/*
 * Holds a post image's height, width and URL.
 */
package app.community

data class PostImage(val height: Int, val width: Int, val url: String)
