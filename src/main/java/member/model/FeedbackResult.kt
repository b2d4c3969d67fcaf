/*
 * Generic result wrapper holding a success flag, an optional payload and optional error text; the
 * defaults give an unsuccessful, empty result.
 */
package member.model

data class FeedbackResult<out T>(
    val isSuccess: Boolean = false,
    val data: T? = null,
    val error: String? = null
)
