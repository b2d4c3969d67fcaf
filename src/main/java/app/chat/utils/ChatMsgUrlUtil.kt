package app.chat.utils

/** The links in a room chat message's lines. */
object ChatMsgUrlUtil {
    /** The link an item of a message's content names, trimmed; null when nothing is left. */
    fun formatUrl(item: String): String? = item.trim().takeIf { it.isNotEmpty() }
}
