/*
 * Immutable message record with snake_case field names; equality compares all five strings.
 */
package chat.model

data class TempMessage(
    val conversation_id: String,
    val msg_type: String,
    val content: String,
    val send_id: String,
    val target_id: String
)
