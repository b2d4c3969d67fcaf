/*
 * Saves the server's reply to a sent message and reports the outcome on repo.conversationChannel.
 * On success, the local row keyed by localId is swapped for one built from the response and status
 * 1 is emitted. On failure, the row's state is set to 2 and the same code 2 is emitted.
 */
package app.message3

import app.chat.model.Msg
import app.db.perf.AppDatabaseProvider
import chat.model.SendMessageResult
import com.obrovan.data.message.bean.response.MsgResponse
import com.obrovan.data.message.db.RealAppDatabase
import app.message2.MessageSession

class SaveMessageAction(
    private val response: MsgResponse?,
    private val repo: MessageDataRepoImp,
    private val localId: String,
    private val msgType: String,
) {
    suspend fun run() {
        if (response != null) {
            MessageSession.logger.d(repo.TAG, "saveMessage :: msgId = ${response.id}")

            // A null server id becomes an empty msg_id; send_id keeps the local id so the row can
            // be matched later.
            val history = Msg(
                msg_id = response.id ?: "",
                member_id = response.member_id,
                conversation_id = response.conversation?.chat_id,
                msg_type = response.msg_type,
                content = response.content,
                encryption_type = response.encryption_type,
                created_at = response.created_at,
                msg_status = response.msg_status,
                extra = response.extra,
                send_id = localId,
                send_status = 0
            )
            val database = AppDatabaseProvider.getDatabase()
            // Without a database the write is skipped, but the success result is still emitted.
            if (database != null) {
                // The transaction keeps the removal and insertion together, so the message is
                // never missing between the two steps.
                database.runInTransaction {
                    replaceMessage(database, localId, history)
                }
            }

            // Status 1 (sent) with the round count, which defaults to 0 when the conversation is missing.
            repo.conversationChannel.emit(
                SendMessageResult(
                    1,
                    msgType,
                    response.conversation?.valid_rounds ?: 0
                )
            )
        } else {
            // Failure also leaves the database untouched when none is available.
            AppDatabaseProvider.getDatabase()?.memberDao()
                ?.updateState(2, localId)

            repo.conversationChannel.emit(SendMessageResult(2, msgType))
        }
    }

    companion object {
        fun replaceMessage(
            database: RealAppDatabase,
            localId: String,
            history: Msg
        ) {
            // Deletes the placeholder row keyed by the local id, then inserts the saved copy.
            database.memberDao().removeAll(listOf(localId))
            database.memberDao().insertHistory(history)
        }
    }
}
