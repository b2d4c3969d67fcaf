/*
 * Persists chat data (conversations, messages, members) and two stored flags through the app
 * database. Most methods get the database from AppDatabaseProvider.getDatabase() and do nothing
 * when it is null; clearExpiredMessages instead uses getOrCreateDatabase(). Multi-step writes go
 * through the companion helpers inside runInTransaction. Those helpers take the store as a
 * parameter so they can read its tag, currentUserId and isEmpty. currentUserId and updateSeenTime
 * share the stored LastMsgId value, while isEmpty and markAllRead share the FirstSync state.
 */
package im.message

import app.analytics.Analytics
import app.chat.model.Conversation
import app.chat.model.FirstSync
import app.chat.model.LastMsgId
import app.chat.model.Member2
import app.chat.model.Msg
import app.db.perf.AppDatabaseProvider
import app.message2.MessageSession
import app.util2.StringParser
import com.obrovan.data.message.db.RealAppDatabase

class MessageDbStore : LocalMessageStore {

    private val tag = MessageDbStore::class.java.simpleName

    override val currentUserId: String
        get() {
            // Falls back to "0" when the database, the stored row or its lastId is null.
            return AppDatabaseProvider.getDatabase()?.lastMsgIdDao()?.loadDraft()?.lastId
                ?: "0"
        }

    override fun saveConversations(conversations: List<Conversation>) {
        //log查看
        conversations.find { it.type == "ctgroup"}?.let {
             MessageSession.logger.v(tag,
                "batchInsertConversation :: con = $it")
        }
        AppDatabaseProvider.getDatabase()?.msgDao()?.saveItems(conversations)

    }

    override fun saveMessages(msgList: List<Msg>) {
        val db = AppDatabaseProvider.getDatabase()
        if (db != null) {
            // The removal and the insert in batchInsertMsg run in one transaction, so neither is
            // applied without the other.
            db.runInTransaction { batchInsertMsg(msgList, this@MessageDbStore, db) }
            val listId = mutableListOf<String>()
            msgList.forEach {
                listId.add(it.msg_id)
            }
            // No analytics event is sent for an empty list; the ids are sent as the list's
            // toString form, e.g. "[a, b]".
            if (listId.isNotEmpty()) {
                Analytics.tracker().track(
                    "/data/message/save_message"
                ) {
                    put("msg_ids", listId.toString())
                }
            }
        }
    }


    override suspend fun clearExpiredMessages(time: Long) {
        val db = AppDatabaseProvider.getOrCreateDatabase() ?: return
        // Stores time as the new lastId only if it is larger; e.g. stored "100" and time 150 saves
        // "150", time 90 leaves it.
        db.runInTransaction { updateSeenTime(this@MessageDbStore, time, db) }
    }

    override fun clearAll() {
        val db = AppDatabaseProvider.getDatabase()
        if (db != null) {
            db.runInTransaction { markAllRead(this@MessageDbStore, db) }
        }
    }

    override fun saveMembers(users: List<Member2>) {
        // A copy of the list is passed to the DAO.
        AppDatabaseProvider.getDatabase()?.conversationDao()?.saveMembers(users.toList())
    }

    override fun isEmpty(): Boolean {
        // A missing state counts as empty as well
        return (AppDatabaseProvider.getDatabase()?.firstSyncDao()?.loadState()?.first ?: 1) == 1
    }

    companion object {
        fun batchInsertMsg(
            msgList: List<Msg>,
            store: MessageDbStore,
            database: RealAppDatabase,
        ) {

            // Null and empty send_ids are dropped; duplicates are kept.
            val sendIds = msgList.map { it.send_id }.filterNotNull().filter {
                it.isNotEmpty()
            }

            MessageSession.logger.d(
                store.tag, "batchInsertMsg :: sendIds = $sendIds"
            )

            // Member rows for these send ids are removed before the history insert.
            database.memberDao().removeAll(sendIds)
            database.memberDao().saveHistory(msgList)
        }

        // Saves the id only when it is newer than the stored one
        fun updateSeenTime(store: MessageDbStore, time: Long, database: RealAppDatabase) {
            if (time > StringParser.parseLongWithDefault(store.currentUserId)) {
                LastMsgId(lastId = time.toString()).let { database.lastMsgIdDao().saveDraft(it) }
            }
        }

        fun markAllRead(store: MessageDbStore, database: RealAppDatabase) {
            // Sets first to -1 only when the state is missing or equals 1, so isEmpty returns
            // false afterwards.
            if (store.isEmpty()) {
                database.firstSyncDao().saveState(
                    FirstSync(first = -1)
                )
            }
        }
    }
}
