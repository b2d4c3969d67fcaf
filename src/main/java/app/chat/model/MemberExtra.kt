/*
 * Wraps an optional list of group entries, null unless one is given.
 */
package app.chat.model

data class MemberExtra(
    val groups: List<ChatGroupInfo>? = null
)
