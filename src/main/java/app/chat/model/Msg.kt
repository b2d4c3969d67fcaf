/*
 * Message record where member_id, conversation_id, msg_type, content and created_at have no
 * default, and msg_type, content, encryption_type, msg_lock, msg_status and extra can be
 * reassigned.
 */
package app.chat.model

data class Msg(
    val msg_id: String = "",
    val member_id: String?,
    val conversation_id: String?,
    var msg_type: String?,
    var content: String?,
    var encryption_type: String? = null,
    val created_at: String?,
    var msg_lock: Int = 0,
    var msg_status: Int = 0,
    var extra: String? = null,
    val send_id: String? = null,
    val send_status: Int = 0,
)
