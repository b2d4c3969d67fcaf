package appbackend

import app.db.perf.AppDatabaseProvider
import app.message2.MessageManager

/**
 * My chat with [friend], opened (created) as the app does, written to with [text] and synced until Room lists it; its id.
 * [settle] runs the app until its condition holds.
 */
fun openedChat(friend: String, text: String, settle: (() -> Boolean) -> Unit): String {
    val service = MessageManager.messageService!!
    fun open(): String {
        var id: String? = null
        service.queryGroupInfo(friend, "profile") { id = it.id }
        settle { id != null }
        return id!!
    }
    // The first request can race the sign-in's token exchange (a 401 gives an empty id): open the chat again then.
    val chatId = open().ifEmpty { open() }
    service.sendMessage(chatId, friend, "Text", text, "input")
    val db = AppDatabaseProvider.getDatabase()!!
    settle { db.memberDao().loadHistory(chatId, 0).any { it.send_status == 0 } }
    // A sync asked for while the sign-in's sync still runs is dropped: sync again until Room lists the chat.
    repeat(3) {
        if (db.msgDao().findItem(chatId) == null) {
            service.syncMessage()
            settle { db.msgDao().findItem(chatId) != null }
        }
    }
    return chatId
}
