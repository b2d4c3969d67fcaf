/*
 * Implements MessageRepo by pairing MemberApiService network calls with the local database from
 * AppDatabaseProvider. The paged stream reads rows from ConversationDataSource and joins each page
 * with the conversation's live member list. Every row becomes a MessageUIBean, rows without a
 * usable msgId are dropped, and rows that show a time divider are marked. Several other methods
 * make one execute() call and report only isSuccess. reportMessage and recallMessage also write
 * results back through memberDao, and addReferenceMsg attaches reply info to beans during paging.
 */
package message.detail.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import app.audio.MessageBinder
import app.chat.bean.MemberLiveStatus
import app.chat.model.Member2
import app.chat.model.Msg
import app.db.perf.AppDatabaseProvider
import app.feature.core.MessageDetailLog
import app.message.cache.MentionParser
import app.reply.ReplyInfo
import messagedata.ConversationDataSource
import messagedata.MemberApiService
import app.util2.DateFormatter
import cipher.SuffixCodec
import com.cynovo.jalralio.feature.message.base.bean.CpInfoBean
import com.cynovo.jalralio.feature.message.base.bean.MemberStatusRequest
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.data.message.bean.Extra
import com.obrovan.data.message.bean.Image
import com.obrovan.data.message.bean.MessageMedal
import com.obrovan.data.message.bean.Text
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map as mapFlow
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * api serves every remote call here, while dbDataSource only supplies the paging source; other
 * database work goes straight to AppDatabaseProvider.
 */
class MessageListRepoImp(private val api: MemberApiService, private val dbDataSource: ConversationDataSource) :
    MessageRepo {

    private val TAG = MessageListRepoImp::class.java.simpleName

    /**
     * A null response and a failed one both give false; only a non-null response whose isSuccess
     * is true gives true.
     */
    override suspend fun hasPendingOrder(id: Int): Boolean {
        val response = api.markGoldBeanPaid(id).execute()
        return response?.isSuccess == true
    }

    override fun observeMessages(
        conversationId: String,
        hasDivider: Boolean,
        prefetchDistance: Int,
        scope: CoroutineScope
    ): Flow<PagingData<MessageUIBean>> {
        // Pages hold 30 rows with no placeholders, and prefetchDistance is handed to the source as
        // its first load key rather than used as a prefetch setting.
        val pagingData = Pager(
            config = PagingConfig(pageSize = 30, enablePlaceholders = false),
            initialKey = prefetchDistance
        ) {
            // The Pager calls this factory for a fresh source whenever the previous one is
            // invalidated.
            dbDataSource.getMemberInfo(conversationId)
        }.flow.cachedIn(scope)
        // The !! throws if no database can be obtained. A null member list becomes empty, so
        // mention highlighting always gets a list.
        val convFlow = AppDatabaseProvider.getOrCreateDatabase()!!.msgDao().observeMembers(conversationId).mapFlow { it.orEmpty() }
        // combine re-runs the whole mapping on each new page set or member list, so a member
        // change rebuilds every loaded bean.
        return pagingData.combine(convFlow) { data, list ->
            data.map { messageWithMember ->
                MessageDetailLog.logger.v(TAG, "getAllMessages :: messageWithMember = $messageWithMember")
                val it = messageWithMember.message
                val member = messageWithMember.member
                // A row with no created_at falls back to "0", giving Date(0); a non-numeric value
                // makes toLong throw.
                val timestamp = it?.created_at ?: kotlin.run { "0" }
                val formatTime =
                    DateFormatter.format(Date(timestamp.toLong()), "yyyy/MM/dd HH:mm")
                // Both a missing content field and a null decode result end up as "".
                val content = SuffixCodec.decodeWithSuffix(it?.content ?: "") ?: ""
                // The returned pair's first value becomes isHtmlContent and its second becomes the
                // content text.
                val mentionContent =
                    MentionParser.highlightMentions(
                        content,
                        list,
                        null
                    )
                // memberRole and the CP fields each scan member.extra.groups for the entry whose
                // chatId equals conversationId. With no match, role is 0 and the CP fields are
                // null. hasDivider feeds both isFamilyGroup and isNormalGroup.
                val bean = MessageUIBean(
                    conversationId = it?.conversation_id ?: "",
                    msgId = it?.msg_id ?: "",
                    msgType = it?.msg_type ?: "",
                    memberId = it?.member_id ?: "",
                    content = mentionContent.second ?: "",
                    isHtmlContent = mentionContent.first,
                    createTime = formatTime,
                    createAt = timestamp.toLong(),
                    showTime = false,
                    memberAvatar = member?.avatarUrl ?: "",
                    memberNickname = member?.nickName ?: "",
                    age = member?.age ?: 0,
                    sex = member?.sex ?: 0,
                    memberStatus = member?.status ?: 0,
                    sendStatus = it?.send_status ?: 0,
                    sendId = it?.send_id ?: "",
                    extraJson = SuffixCodec.decodeWithSuffix(it?.extra ?: ""),
                    msgStatus = it?.msg_status ?: 0,
                    isFamilyGroup = hasDivider,
                    isNormalGroup = hasDivider,
                    memberRole = member?.extra?.groups?.firstOrNull { g -> g.chatId == conversationId }?.role
                        ?: 0,
                    cpInfoBean = CpInfoBean(
                        levelImg = member?.extra?.groups?.firstOrNull { g -> g.chatId == conversationId }?.cpLevelImg,
                        content = member?.extra?.groups?.firstOrNull { g -> g.chatId == conversationId }?.cpContent,
                        contentColor = member?.extra?.groups?.firstOrNull { g -> g.chatId == conversationId }?.cpContentColor
                    ),
                    atMembers = emptyList(),
                    medals = member?.userTag ?: emptyList(),
                )
                MessageDetailLog.logger.d(
                    TAG,
                    "getAllMessages :: bean = $bean"
                )
                // addReferenceMsg may read the database, so it runs on IO. It sets
                // bean.statusListener in place, which is why the bean is returned only after it
                // finishes.
                withContext(Dispatchers.IO) {
                    addReferenceMsg(bean, hasDivider, list)
                }
                MessageDetailLog.logger.d(
                    TAG,
                    "getAllMessages :: addReferenceMsg = ${bean.statusListener}"
                )
                bean
            }
                .filter {
                    // A row whose message is null gets msgId "" from the defaults above and is
                    // removed here, as are ids equal to "0".
                    it.msgId.isNotEmpty() && it.msgId != "0"
                }
                .insertSeparators<MessageUIBean, MessageUIBean> { before, after ->
                    MessageDetailLog.logger.d(
                        TAG,
                        "insertSeparators :: before = ${before?.msgId}, after = ${after?.msgId}"
                    )
                    // The separator callback only sets showTime on the earlier item and returns
                    // null, so no separator rows are added. At the list's end, after is null and
                    // its time counts as 0.
                    before?.showTime = MessageBinder.shouldShowTimeDivider(
                        before?.msgType ?: "",
                        before?.createAt ?: 0,
                        after?.createAt ?: 0
                    )
                    null
                }
        }
    }

    override suspend fun requestEnterRoom(inviteId: String, feedback: Int) {
        // The response is discarded, so a failure is not reported to the caller.
        api.sendHonorGift(inviteId, feedback).execute()
    }

    override suspend fun getMessageDetail(userId: String): MemberLiveStatus? {
        // The request carries a one-element id list, and the user's entry is then looked up by
        // that same id. A failed call and a missing entry both yield null.
        val response = api.getLiveStatus(MemberStatusRequest(mutableListOf(userId), 2)).execute()
        return if (response?.isSuccess == true) {
            val resp = response.data
            MessageDetailLog.logger.d(TAG, "getMemberStatus :: success = ${response.data}")
            resp?.user_live_status?.get(userId)?.let {
                MemberLiveStatus(
                    liveId = it.live_id ?: "",
                    roomId = it.room_id ?: "",
                    desc = it.desc ?: "",
                    status = it.status,
                    mode = it.mode,
                    recomId = it.recommend_key ?: ""
                )
            }
        } else null
    }

    override suspend fun isMuted(nickName: String): Boolean {
        val response = api.removeGuard(nickName, "card").execute()
        return response?.isSuccess == true
    }

    override suspend fun updateRemark(targetId: String, remark: String): Boolean {
        val response = api.checkGuard(targetId, remark).execute()
        return response?.isSuccess == true
    }

    override suspend fun deleteMessage(chatLogId: Int) {
        // The result is discarded, as in requestEnterRoom.
        api.acceptPromoteInvite(chatLogId).execute()
    }

    override suspend fun reportMessage(userId: String, nickName: String) {
        withContext(Dispatchers.IO) {
            // The cache key is the user id with a leading "-", so userId "42" is stored as "-42".
            val cacheData = AppDatabaseProvider.getOrCreateDatabase()?.memberDao()?.findHistory("-$userId")
            if (cacheData == null) {
                MessageDetailLog.logger.d(
                    TAG,
                    "getMemberCardInfo :: no card message"
                )
                // A placeholder card with empty content is written first, so a row exists under
                // the key even if the network call fails.
                val memberCard = Msg(
                    "-$userId", nickName, userId, "MemberCard", "",
                    created_at = "0"
                )
                AppDatabaseProvider.getOrCreateDatabase()?.memberDao()?.insertHistory(memberCard)
            }
            //获取用户最新信息
            val response = api.getTopCard(nickName).execute()
            if (response?.isSuccess == true) {
                MessageDetailLog.logger.d(TAG, "getMemberCardInfo :: success = ${response.data}")
                val memberCardInfo = response.data
                memberCardInfo?.let {
                    withContext(Dispatchers.IO) {
                        val json = JsonUtil.toJson(memberCardInfo)
                        val encodeData = SuffixCodec.encode(json)
                        // On success the card is written again under the same id and created_at
                        // "0", now holding the response data encoded as JSON.
                        val memberCard = Msg(
                            "-$userId", nickName, userId, "MemberCard", encodeData,
                            created_at = "0"
                        )
                        AppDatabaseProvider.getOrCreateDatabase()?.memberDao()?.insertHistory(memberCard)
                    }
                }
            }
        }
    }

    override suspend fun recallMessage(targetId: String, chatLogId: String) {
        // Only a successful response whose medal_debris has a non-empty msg_id leads to a database
        // write; otherwise the call has no local effect.
        val response = api.getChatMsgLogic(targetId, chatLogId).execute()
        MessageDetailLog.logger.d(TAG, "getChatMsgLogic :: success = ${response?.isSuccess}")
        if (response?.isSuccess == true) {
            val resp = response.data
            val medalDebris = resp?.medal_debris
            MessageDetailLog.logger.d(TAG, "medalDebris :: $medalDebris")
            medalDebris?.let {
                if (it.msg_id.isNotEmpty()) {
                    //需要更新本地数据库
                    AppDatabaseProvider.getOrCreateDatabase()?.apply {
                        // Reading the stored extra and writing the merged one inside a single
                        // transaction keeps another write from landing between them.
                        runInTransaction {
                            val encodeData = memberDao().readKey(it.msg_id)
                            // With no stored extra, a new Extra holds only the medal. Otherwise
                            // the stored JSON is parsed and copied, so its other fields stay and
                            // only medal is replaced.
                            var extra = if (encodeData.isNullOrEmpty()) {
                                Extra(
                                    medal = MessageMedal(
                                        it.medal_debris_type,
                                        it.debris_recv_status,
                                        it.debris_text
                                    )
                                )
                            } else {
                                //解密
                                var tempData = encodeData
                                // decodeWithSuffix is always given a value ending in "_agju", so a
                                // stored "abc" is decoded as "abc_agju".
                                if (!tempData.endsWith("_agju")) {
                                    tempData += "_agju"
                                }
                                val originData = SuffixCodec.decodeWithSuffix(tempData)
                                JsonUtil.fromJson(originData, Extra::class.java)?.copy(
                                    medal = MessageMedal(
                                        it.medal_debris_type,
                                        it.debris_recv_status,
                                        it.debris_text
                                    )
                                )
                            }
                            val extraData = JsonUtil.toJson(extra)
                            val encodeExtra = SuffixCodec.encode(extraData)
                            // A null encode result is stored as "".
                            memberDao().renameGroup(it.msg_id, encodeExtra ?: "")
                        }
                    }
                }
            }

        }
    }

    override suspend fun markRead(targetId: String, chatLogId: String) {
        // The call is awaited so this method returns only after it completes, but its result is
        // ignored.
        api.logAiChatClick(targetId, chatLogId).await()
    }

    /**
     * mentions is the same member list used for the row itself, so the quoted text is highlighted
     * the same way as the row's own content.
     */
    private fun addReferenceMsg(
        bean: MessageUIBean,
        isSelf: Boolean,
        mentions: List<Member2>
    ) {
        //引用消息处理
        val refId = when (bean.msgType) {
            "Text" -> {
                val textMsg = bean.parseContent() as? Text
                textMsg?.reply_msg_id
            }

            "Image" -> {
                val imageMsg = bean.parseContent() as? Image
                imageMsg?.reply_msg_id

            }

            else -> {
                ""
            }
        }
        // Null, empty and "0" all mean the message quotes nothing.
        if (refId.isNullOrEmpty() || refId == "0")
            return
        // If the quoted message is not in the local database, statusListener keeps its existing
        // value.
        val refChat = AppDatabaseProvider.getOrCreateDatabase()?.memberDao()?.findGroup(refId)
        refChat?.let {
            val content = SuffixCodec.decodeWithSuffix(it.message?.content ?: "")
            val mentionContent =
                MentionParser.highlightMentions(
                    content,
                    mentions,
                    null
                )
            val jsonContent = mentionContent.second
            // The referenced content is decoded and mention-highlighted before being parsed as
            // Text. A text that is no Text JSON gives its words as they are, as the row's textContent does.
            val textMsg = JsonUtil.fromJson(jsonContent, Text::class.java)
            // isSelfMsg comes straight from the caller's flag, which the paging path sets from
            // hasDivider. isMention is the highlight flag from the quoted text.
            val replyInfo = ReplyInfo(
                msgId = it.message?.msg_id ?: "",
                msgType = it.message?.msg_type ?: "",
                textWords = textMsg?.content ?: jsonContent ?: "",
                userId = it.message?.member_id ?: "",
                nickname = it.member?.nickName ?: "",
                isSelfMsg = isSelf,
                isMention = mentionContent.first
            )
            bean.statusListener = replyInfo
        }
    }
}
