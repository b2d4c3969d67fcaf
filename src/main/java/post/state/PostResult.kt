/*
 * Generic outcome wrapper that defaults to failure, with no data and no error.
 */
package post.state

data class PostResult<out T>(
    val isSuccess: Boolean = false,
    val data: T? = null,
    val error: String? = null
)
