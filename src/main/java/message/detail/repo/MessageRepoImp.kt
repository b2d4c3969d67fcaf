/*
 * Moves member and conversation data between a remote member source, a local conversation store
 * and the app database for a message detail screen. Reads either try the database first or stream
 * it as flows. Fetches from the server write their results back into the database so that
 * observers pick them up. Following and unfollowing fetch the member profile and push its relation
 * and friend types into two shared flows, read through observeRelationTypes and
 * observeFriendTypes. They also write a stored member card message whose id is the target id with
 * a leading hyphen. Most blocking and database work runs on the IO dispatcher.
 */
package message.detail.repo

import messagedata.ConversationDataSource
import messagedata.MemberRemoteSource
import android.util.Log
import app.chat.bean.ConversationInfoBean
import app.chat.model.Msg
import app.db.perf.AppDatabaseProvider
import app.feature.core.MessageDetailLog
import app.message2.MessageManager
import cipher.SuffixCodec
import com.cynovo.jalralio.data.relation.constant.FriendType
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.pelvinix.jalralio.feature.message.detail.bean.MemberCommonBean
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.data.member_info.bean.MemberBean
import com.obrovan.data.message.bean.request.SyncMsgRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Keeps no cached data of its own; its only state is the two shared flows below, so every result
 * comes from the server or the database at call time.
 */
class MessageRepoImp(
    private val serverDataSource: MemberRemoteSource,
    private val dbDataSource: ConversationDataSource
) : MemberRepo {

    private val tag = "MessageRepoImp"

    /**
     * These flows have no replay and no buffer. Emit suspends until every current collector has
     * taken the value, a value emitted with no collector is dropped, and collectors see only types
     * emitted after they subscribe.
     */
    private val relationFlow = MutableSharedFlow<RelationType>()
    private val friendTypeFlow = MutableSharedFlow<FriendType>()

    /**
     * Returns null without any request for a blank id, and also on an unsuccessful or null
     * response or when the response has no data. Otherwise the server's values are saved to the
     * member row first and then returned.
     */
    override suspend fun getMemberCommon(targetId: String): MemberCommonBean? {
        if (targetId.isBlank()) {
            MessageDetailLog.logger.w(tag, "updateMemberStatus :: targetId is blank")
            return null
        }

        // Logs the current call stack, captured from a new exception, to show which caller started
        // the fetch.
        MessageDetailLog.logger
            .d(tag, "updateMemberStatus :: targetId = $targetId, from = ${Log.getStackTraceString(Exception())}")
        val response = withContext(Dispatchers.IO) { serverDataSource.getMemberCommonInfo(targetId).execute() }
        if (response?.isSuccess != true) return null
        val bean = response.data ?: return null
        withContext(Dispatchers.IO) {
            // Null avatar and nickname are stored as empty strings, but the returned bean keeps
            // them null. A null nickname from the server therefore gives "" in the database and
            // null to the caller.
            dbDataSource.updateMemberInfo(
                targetId = targetId,
                status = bean.status,
                avatarUrl = bean.avatar_url ?: "",
                name = bean.nickname ?: "",
                effect = bean.effect,
                hasFaceAuth = bean.face_auth
            )
        }
        return MemberCommonBean(
            status = bean.status,
            avatarUrl = bean.avatar_url,
            nickname = bean.nickname,
            effect = bean.effect,
            nationFlag = bean.nation_flag,
            guard = bean.guard
        )
    }

    override suspend fun followMember(targetId: String, memberId: String) {
        withContext(Dispatchers.IO) {
            val database = AppDatabaseProvider.getOrCreateDatabase()
            val dao = database?.memberDao()
            // The card row id is the target id with a leading hyphen, for example "-42" for target
            // "42". A missing row gets an empty placeholder, so the card exists before the network
            // calls finish.
            val msg = dao?.findHistory("-" + targetId)
            if (msg == null) {
                MessageDetailLog.logger.i(tag, "getMemberCardInfo :: no card message")
                dao?.insertHistory(
                    Msg(
                        msg_id = "-$targetId",
                        member_id = memberId,
                        conversation_id = targetId,
                        msg_type = "MemberCard",
                        created_at = null,
                        content = "",
                        msg_status = 0
                    )
                )
            }
            // Both requests start before either is awaited, so they overlap. They run as children
            // of the withContext scope, so a failure in one cancels the other and the whole call.
            val cardDeferred = async { serverDataSource.getMemberCard(memberId).execute() }
            val profileDeferred = async { serverDataSource.fetchMemberProfile(memberId) }
            val cardRes = cardDeferred.await()
            val memberProfile = profileDeferred.await()
            // A missing profile defaults to NONE and NO, so collectors get one value of each per
            // call even when the profile fetch returns null.
            val relationType = memberProfile?.relationType ?: RelationType.NONE
            relationFlow.emit(relationType)
            val friendType = memberProfile?.friendType ?: FriendType.NO
            friendTypeFlow.emit(friendType)
            if (cardRes?.isSuccess == true) {
                val cardData = cardRes.data
                MessageDetailLog.logger.i(tag, "getMemberCardInfo :: success = ${cardRes.data}")
                // The fetched card is tagged with the relation name, turned into JSON, encoded
                // with a suffix and stored under the same id as the placeholder. A failed or empty
                // card response leaves the placeholder or the earlier card as it was.
                cardData?.let {
                    it.relationType = relationType.name
                    val content = JsonUtil.toJson(it)
                    val suffixContent = SuffixCodec.encodeWithSuffix(content)
                    val updatedMsg = Msg(
                        msg_id = "-$targetId",
                        member_id = memberId,
                        conversation_id = targetId,
                        msg_type = "MemberCard",
                        created_at = null,
                        content = suffixContent,
                        msg_status = 0
                    )
                    AppDatabaseProvider.getOrCreateDatabase()?.memberDao()?.insertHistory(updatedMsg)
                }
            }
        }
    }

    /**
     * Maps each database emission to MemberBean and treats a null list as empty. The non-null
     * assertion throws at call time if the database cannot be created.
     */
    override suspend fun observeMembers(targetId: String): Flow<List<MemberBean>> {
        return AppDatabaseProvider.getOrCreateDatabase()!!.msgDao().observeMembers(targetId).map { list ->
            list.orEmpty().map { member ->
                MemberBean().apply {
                    id = member.memberId
                    nickname = member.nickName
                    avatar_url = member.avatarUrl
                    age = member.age
                }
            }
        }
    }

    /**
     * Unlike followMember, this does not move the profile fetch to the IO dispatcher. It also
     * fetches no new card and only rewrites the relation field of the stored one.
     */
    override suspend fun unfollowMember(targetId: String, memberId: String) {
        val memberProfile = serverDataSource.fetchMemberProfile(memberId)
        val relationType = memberProfile?.relationType ?: RelationType.NONE
        relationFlow.emit(relationType)
        val friendType = memberProfile?.friendType ?: FriendType.NO
        friendTypeFlow.emit(friendType)
        refreshFollow(targetId, relationType)
    }

    /**
     * Returns the value of the conversation source's getLastUnReadAtMeIndex for this target
     * unchanged.
     */
    override suspend fun getFriendCount(targetId: String): Int {
        return dbDataSource.getLastUnReadAtMeIndex(targetId)
    }

    /**
     * Builds the detail from the local conversation row when it has a member with a non-blank id,
     * and otherwise asks the server.
     */
    override suspend fun getMemberDetail(conversationId: String): ConversationInfoBean? {
        val conversation = withContext(Dispatchers.IO) {
            val conversationWithMember = dbDataSource.getConversation(conversationId)
            if (conversationWithMember != null) {
                val conversation = conversationWithMember.conversation
                val member = conversationWithMember.member
                // Missing conversation or member fields become empty strings, zeros, empty tags or
                // false. A row without a member therefore gives a blank targetId and drops to the
                // server path below.
                ConversationInfoBean(
                    conversationId = (conversation?.chat_id.orEmpty()),
                    conversationType = (conversation?.type.orEmpty()),
                    rank = conversation?.rank ?: 0,
                    targetId = (member?.memberId.orEmpty()),
                    nickname = (member?.nickName.orEmpty()),
                    age = (member?.age ?: 0),
                    sex = (member?.sex ?: 0),
                    status = (member?.status ?: 0),
                    avatarUrl = (member?.avatarUrl.orEmpty()),
                    validRound = conversation?.valid_rounds ?: 0,
                    tags = conversation?.tags ?: emptyList(),
                    isFirstLevel = conversation?.first_level ?: false
                )
            } else {
                null
            }
        }
        if (conversation == null || conversation.targetId.isBlank()) {
            val response = withContext(Dispatchers.IO) { serverDataSource.getChatDetail(conversationId).execute() }
            if (response?.isSuccess == true) {
                val data = response.data
                if (data != null) {
                    val user = data.user
                    val groupInfo = data.group_info
                    // A response with group_info is treated as a group chat: the type is fixed to
                    // "ctgroup", the target id and name come from the group, and the member fields
                    // are zero.
                    return if (data.group_info != null) {
                        ConversationInfoBean(
                            conversationId = (data.chat_id.orEmpty()),
                            conversationType = "ctgroup",
                            rank = data.rank,
                            targetId = groupInfo?.id.orEmpty(),
                            nickname = groupInfo?.name.orEmpty(),
                            age = 0,
                            sex = 0,
                            status = 0,
                            avatarUrl = groupInfo?.avatar_url.orEmpty(),
                            validRound = 0,
                            tags = emptyList(),
                            isFirstLevel = data.first_level
                        )
                    } else {
                        ConversationInfoBean(
                            conversationId = (data.chat_id.orEmpty()),
                            conversationType = data.conversation_type.orEmpty(),
                            rank = data.rank,
                            targetId = (user?.member_id.orEmpty()),
                            nickname = (user?.nickname.orEmpty()),
                            age = (user?.age ?: 0),
                            sex = (user?.sex ?: 0),
                            status = (user?.status ?: 0),
                            avatarUrl = (user?.avatar_url.orEmpty()),
                            validRound = data.valid_rounds,
                            tags = data.tags ?: emptyList(),
                            isFirstLevel = data.first_level
                        )
                    }
                }
            }
            // Reached when the request fails or returns no data; any incomplete local result is
            // dropped instead of returned.
            return null
        }
        return conversation
    }

    /**
     * Streams the same mapping as the local branch of getMemberDetail but never falls back to the
     * server, and a missing row is emitted as null.
     */
    override suspend fun observeMemberDetail(targetId: String): Flow<ConversationInfoBean?> {
        // Consecutive equal rows are dropped before mapping, so a database write that leaves the
        // row unchanged produces no new bean.
        return dbDataSource.observeConversation(targetId)
            .distinctUntilChanged { old, new ->
                old == new
            }
            .map { conversationWithMember ->
                if (conversationWithMember != null) {
                    val conversation = conversationWithMember.conversation
                    val member = conversationWithMember.member
                    ConversationInfoBean(
                        conversationId = (conversation?.chat_id.orEmpty()),
                        conversationType = (conversation?.type.orEmpty()),
                        rank = conversation?.rank ?: 0,
                        targetId = (member?.memberId.orEmpty()),
                        nickname = (member?.nickName.orEmpty()),
                        age = (member?.age ?: 0),
                        sex = (member?.sex ?: 0),
                        status = (member?.status ?: 0),
                        avatarUrl = (member?.avatarUrl.orEmpty()),
                        validRound = conversation?.valid_rounds ?: 0,
                        tags = conversation?.tags ?: emptyList(),
                        isFirstLevel = conversation?.first_level ?: false
                    )
                } else {
                    null
                }
            }
    }

    /**
     * Returns the shared flow itself. It only gets values from followMember and unfollowMember and
     * never completes.
     */
    override fun observeRelationTypes(): Flow<RelationType> {
        return relationFlow
    }

    override fun observeFriendTypes(): Flow<FriendType> {
        return friendTypeFlow
    }

    /**
     * Asks the message service to sync messages for this chat id, tagged with the caller name;
     * nothing happens if no service is set.
     */
    override suspend fun removeFriend(targetId: String) {
        MessageManager.messageService?.syncMessage(
            SyncMsgRequest(
                chatId = targetId,
                from = "MessageDetail"
            )
        )
    }

    /**
     * Clears unread state for the conversation through the message service. An empty conversation
     * id returns right after logging, and a missing service is skipped.
     */
    override suspend fun setRemark(conversationId: String, targetId: String) {
        MessageDetailLog.logger.i(tag, "read :: conversationId = $conversationId, targetId = $targetId")
        if (conversationId.isEmpty()) return
        MessageManager.messageService?.clearUnread(conversationId, targetId)
    }

    /**
     * Runs the read, edit and write of the card in one transaction, so no other write to the row
     * can land between them.
     */
    private suspend fun refreshFollow(targetId: String, relationType: RelationType) {
        withContext(Dispatchers.IO) {
            val realAppDatabase = AppDatabaseProvider.getOrCreateDatabase()!!
            realAppDatabase.runInTransaction {
                // Rewrites the stored member card with the new relation type
                val msg = realAppDatabase.memberDao().findHistory("-" + targetId)
                msg?.let { existMsg ->
                    val content = existMsg.content ?: ""
                    val codec = SuffixCodec
                    val originContent = codec.decodeWithSuffix(content)
                    // Content that does not decode to a JSON object leaves the row untouched.
                    // Otherwise only relationType is replaced and the other card fields are kept.
                    val jsonObject = JsonUtil.toJsonObjectOrNull(originContent) ?: return@let
                    jsonObject.put("relationType", relationType.name)
                    // A fixed suffix is appended to the encoded text before it is written back
                    // under the same id.
                    existMsg.content = codec.encode("$jsonObject")  + "_agju"
                    realAppDatabase.memberDao().insertHistory(existMsg)
                }
            }
            realAppDatabase
        }
    }
}
