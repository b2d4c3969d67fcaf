/*
 * Immutable record of a chat id, integer role and optional display strings.
 */
package app.chat.model

data class ChatGroupInfo(
    val chatId: String?,
    val role: Int,
    val cpLevelImg: String?,
    val cpContent: String?,
    val cpContentColor: String?
)
