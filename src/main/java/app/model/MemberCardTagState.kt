/*
 * Tag display state that defaults to empty content, a null color and URL, and drawable id 0.
 */
package app.model

data class MemberCardTagState(
    val content: String = "",
    val bgColor: String? = null,
    val leftDrawable: Int = 0,
    val url: String? = null
) {

}
