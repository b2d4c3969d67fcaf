/*
 * Record of one conversation; type, preview and encryption_type are var, so they can be reassigned
 * in place while every other field stays fixed after construction.
 */
package app.chat.model

data class Conversation(
        val chat_id: String,
        val target_id: String?,
        val rank: Int,
        val first_level: Boolean,
        var type: String?,
        val unread_count: Int,
        var preview: String?,
        val target_read_at: String?,
        val member_read_at: String?,
        val create_timestamp: String?,
        val tags: List<String>?,
        val valid_rounds: Int,
        var encryption_type: String?,
        val last_time: String?,
        val parent_conversation_type: String?,
        val group_type: Int
)
