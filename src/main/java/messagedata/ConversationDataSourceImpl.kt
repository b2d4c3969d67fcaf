/*
 * Implements ConversationDataSource on the database from AppDatabaseProvider, fetching it again in
 * every method and forcing it non-null with !!, so a null database throws NullPointerException.
 * Writes run inside runInTransaction, and reads go straight to the DAOs. updateMemberInfo merges a
 * member's stored user markers with medals from an EffectBean. getLastUnReadAtMeIndex scans unread
 * history for a mention of the current member.
 */
package messagedata

import app.chat.model.Member2
import app.feature.core.MessageDetailLog
import app.member.info.MemberInfoManager
import cipher.SuffixCodec
import chat.model.ConversationWithMember
import chat.model.MessageWithMember
import com.jalralio.data.bean.EffectBean
import com.jalralio.data.bean.UserMarkerBean
import app.message.cache.MentionParser
import androidx.paging.PagingSource
import app.db.perf.AppDatabaseProvider
import kotlinx.coroutines.flow.Flow

class ConversationDataSourceImpl : ConversationDataSource {
    private val logTag = "${ConversationDataSourceImpl::class.java.simpleName}1"
    override fun insertMembers(members: List<Member2>) {
        // A single save still runs in a transaction, so a list of members is written all together
        // or not at all.
        AppDatabaseProvider.getOrCreateDatabase()!!.runInTransaction {
            AppDatabaseProvider.getOrCreateDatabase()!!.conversationDao().saveMembers(members)
        }
    }

    override fun updateMemberInfo(
        targetId: String,
        sex: Int,
        avatarUrl: String,
        nickName: String,
        effectBean: EffectBean?,
        age: Int
    ) {
        val db = AppDatabaseProvider.getOrCreateDatabase()!!
        db.runInTransaction {
            // The stored markers are read inside the same transaction as the write, so the read,
            // merge and write happen as one atomic update.
            val userTags = db.conversationDao().findMember(targetId)?.userTag ?: emptyList()
            // Each medal becomes a marker carrying its id as a string and its extra schema. A null
            // effectBean or null medals list adds no markers.
            val newTags = effectBean?.medals?.map { medal ->
                UserMarkerBean().also { userTag ->
                    userTag.medalId = medal.id.toString()
                    userTag.schema = medal.extra?.schema
                }
            } ?: emptyList()
            // Keeps stored markers that have no medalId or that have a non-blank chatId, then
            // appends the new medals. Example: stored {null}, {"3", chatId ""}, {"5", chatId "c1"}
            // plus new medal 7 gives {null}, {"5"}, {"7"}.
            val result = userTags.filter { bean ->
                bean.medalId == null || !bean.chatId.isNullOrBlank()
            } + newTags
            // An empty merge is stored as null rather than an empty list.
            val userTag = if (result.isNotEmpty()) result else null
            db.conversationDao().insertUserMarkers(targetId, avatarUrl, sex, nickName, userTag, age)
        }
    }

    override fun observeConversation(conversationId: String): Flow<ConversationWithMember?> {
        return AppDatabaseProvider.getOrCreateDatabase()!!.msgDao().observeGroup(conversationId)
    }

    override fun getConversation(conversationId: String): ConversationWithMember? {
        return AppDatabaseProvider.getOrCreateDatabase()!!.msgDao().getGroup(conversationId)
    }

    override fun getMembers(conId: String): List<Member2> {
        return AppDatabaseProvider.getOrCreateDatabase()!!.memberDao().listMembers(conId)
    }

    override fun getMemberInfo(conversationId: String): PagingSource<Int, MessageWithMember> {
        return AppDatabaseProvider.getOrCreateDatabase()!!.memberDao().pagedSource(conversationId)
    }

    // Index of the first unread message that mentions the current member, or 0 if none does.
    override fun getLastUnReadAtMeIndex(conId: String): Int {
        // With no current member the id is empty, and that empty id is passed to MentionParser.
        val myId = MemberInfoManager.getCurrentMember()?.id ?: ""
        val chat = AppDatabaseProvider.getOrCreateDatabase()!!.msgDao().findItem(conId)
        // A missing or unparseable member_read_at becomes 0, so loadHistory is asked for messages
        // after time 0.
        val lastMemberReadAtTime = chat?.member_read_at?.toLongOrNull() ?: 0L
        val allUnReadMessages = AppDatabaseProvider.getOrCreateDatabase()!!.memberDao().loadHistory(conId, lastMemberReadAtTime)
        MessageDetailLog.logger.v(logTag, "getLastUnReadAtMeIndex :: myId = $myId, lastRead = $lastMemberReadAtTime, allUnReadMessages = ${allUnReadMessages.size}")
        allUnReadMessages.forEach {
            // Content that fails to decode is skipped rather than treated as text without a
            // mention.
            val text = SuffixCodec.decodeWithSuffix(it.content ?: "") ?: return@forEach
            // The "@" check is a cheap filter that runs before MentionParser is called.
            if (!text.contains("@")) {
                return@forEach
            }
            val containsMention = MentionParser.containsMention(text, myId)
            MessageDetailLog.logger.v(logTag, "getLastUnReadAtMeIndex :: find $it, ret = ${containsMention}")
            if (containsMention) {
                // indexOf gives the position in loadHistory's order. A match at the first position
                // also returns 0.
                return allUnReadMessages.indexOf(it)
            }
        }
        return 0
    }

}
