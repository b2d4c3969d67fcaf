/*
 * Declares local persistence of conversations, messages and members, with expiry and full-clear
 * operations, tied to a current user id.
 */
package im.message

import app.chat.model.Conversation
import app.chat.model.Member2
import app.chat.model.Msg

//负责本地消息持久化。
interface LocalMessageStore {

    val currentUserId: String

    fun saveConversations(conversations: List<Conversation>)

    fun saveMessages(messages: List<Msg>)

    suspend fun clearExpiredMessages(ttlMillis: Long)

    fun clearAll()

    fun saveMembers(members: List<Member2>)

    fun isEmpty(): Boolean

}
