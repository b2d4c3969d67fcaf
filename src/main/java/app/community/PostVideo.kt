/*
 * Holds a post video's height, width and URL, plus a separate image URL.
 */
package app.community

data class PostVideo(val height: Int, val width: Int, val url: String, val imageUrl: String)
