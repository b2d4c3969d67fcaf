/*
 * Immutable value holder whose equality covers all seven of its fields.
 */
package chat.model

data class ShareMemberBean(
    val id: String,
    val nickname: String,
    val avatarUrl: String,
    val sex: Int,
    val age: Int,
    val chatId: String,
    val isGroup: Boolean
)
