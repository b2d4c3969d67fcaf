/*
 * Serves the conversation list by joining a local database source with a remote API source.
 * One-shot queries go straight to the API. getAllConversation pages conversation rows from the
 * database and re-maps them whenever the observed member list emits, decoding and
 * mention-highlighting previews, filtering out unusable rows and adding one header item. Live and
 * online statuses from the API become MemberStatus rows, written in one transaction with the page
 * index for their group type.
 */
package chat.conversation.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.TerminalSeparatorType
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map
import app.chat.model.MemberStatus
import app.config3.AppRuntime
import app.conversation.datasource.ConversationDataSource
import app.conversation.datasource.ConversationRemoteSource
import app.conversation.ui.ConversationFootprintUiBean
import app.conversation.ui.ConversationUIBean
import app.db.perf.AppDatabaseProvider
import app.feature.conversationFeature
import app.message.cache.MentionParser
import app.message.cache.TimeFormatter
import cipher.SuffixCodec
import com.cynovo.jalralio.feature.message.base.bean.MemberLiveStatusResponse
import com.jalralio.member_mine.repo.bean.RelationBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import text.isNullOrEmpty
import ui.banner.BannerBean as BannerBean2

class ConversationRepoImp(private val dbDataSource: ConversationDataSource, private val apiDataSource: ConversationRemoteSource) : ConversationRepo {
    private val tag = "ConversationRepoImp"
    override suspend fun getRelation(): RelationBean? {
        return apiDataSource.fetchRelationCount()
    }

    override suspend fun getUserTags(type: Int): List<ConversationFootprintUiBean>? {
        return apiDataSource.fetchPage(page = type)
    }

    override suspend fun getRecentConversations(): List<BannerBean2> {
        return apiDataSource.fetchRecentList()
    }

    /**
     * Ids are read from the local store before the remote mark-read call, and only then is local
     * data refreshed; if markRead throws, the refresh is skipped and the exception reaches the
     * caller.
     */
    override suspend fun getAllUnreadChatId(): List<String> {

        val ids = dbDataSource.getConversationIds()
        apiDataSource.markRead(ids)
        dbDataSource.refresh()
        return ids

    }

    override fun getAllConversation(
        type: Int,
        scope: CoroutineScope
    ): Flow<PagingData<ConversationUIBean>> {
        // The pager flow is cached in the caller's scope before combining, so each emission of
        // observeConversations re-maps the latest cached PagingData instead of reloading pages;
        // pages hold 20 items without placeholders.
        return combine(
            Pager(
                config = PagingConfig(pageSize = 20, enablePlaceholders = false)
            ) {
                dbDataSource.createPagingSource(type)
            }.flow.cachedIn(scope),dbDataSource.observeConversations()
        ) { paging, members ->
            paging.map { cwm ->
                val conv = cwm.conversation
                // A missing chat id becomes an empty string, which the filter below removes.
                val chatId = conv?.chat_id.orEmpty()
                val mem = cwm.member
                val memberId = mem?.memberId.orEmpty()

                // 解码
                val previewRaw = conv?.preview.orEmpty()
                // A null decode result falls back to an empty preview.
                val preview = SuffixCodec.decodeWithSuffix(previewRaw).orEmpty()
                conversationFeature.i(tag,"getAllConversation: previewSource = $previewRaw, preview = $preview")


                val m = mem?.userTag
                // The observed members are the mention source; only the formatted text is kept,
                // and when it is null the plain preview is shown instead.
                val (_, formattedPreview) =
                    MentionParser.highlightMentions(preview, members, null)

                // Status fields default to empty or 0 when the row has no member status; userTags
                // keeps only tags with a blank chat id, and isFaceAuth is true only when faceAuth
                // equals 1.
                ConversationUIBean(
                    conversationId = chatId,
                    memberId = memberId,
                    memberName = mem?.nickName.orEmpty(),
                    memberAvatar = mem?.avatarUrl.orEmpty(),
                    lastMessage = formattedPreview ?: preview,
                    lastMessageTime = TimeFormatter.formatRelativeTime(conv?.last_time),
                    unreadCount = conv?.unread_count ?: 0,
                    conversationType = conv?.type.orEmpty(),
                    rank = conv?.rank ?: 0,
                    online = cwm.memberStatus?.online ?: 0,
                    liveStatus = cwm.memberStatus?.live_status ?: 0,
                    roomId = cwm.memberStatus?.room_id.orEmpty(),
                    liveId = cwm.memberStatus?.live_id.orEmpty(),
                    mode = cwm.memberStatus?.mode ?: 0,
                    memberStatus = mem?.status ?: 0,
                    userTags = m?.filter { it.chatId.isNullOrBlank() },
                    recomId =cwm.memberStatus?.recom_id ?: "" ,
                    conversationTags = conv?.tags,
                    isFaceAuth = mem?.faceAuth == 1
                )
            }.filter {
                // Filtering runs before the header is inserted, so the header with id "2147483647"
                // (Int.MAX_VALUE) is never filtered out; with FULLY_COMPLETE it appears only once
                // the start of the list has fully loaded.
                it.conversationId.isNotEmpty() && it.conversationId != "0" && !it.conversationType.isNullOrEmpty() && shouldShowFollowing(it)
            }.insertHeaderItem(TerminalSeparatorType.FULLY_COMPLETE, ConversationUIBean(conversationId = Int.MAX_VALUE.toString(), isHeaderItem = true))
        }
    }


    /**
     *  移除哪些不符合规则的数据
     */
    private fun shouldShowFollowing(it: ConversationUIBean): Boolean {

        // Every other member passes; rows for this one id are shown only when the remote
        // followingFollowers flag is true, and a missing config hides them.
        if (it.memberId != "45261f97ed53d8510f86ec2d4d074ec3") return true

        val certification =
            AppRuntime.instance.store.config.modules?.chat_list?.sysChatConfig?.followingFollowers ?: false
        conversationFeature.d(tag,"isShowFollows :: show = $certification")
        return certification
    }

    override suspend fun saveMemberStatus(memberIds: List<String>, conversationGroupType: Int) {
        // Runs on the IO dispatcher; the remote fetch happens before the database is looked up, so
        // when no database is available the fetched statuses are dropped.
        withContext(Dispatchers.IO) {
            // 1) 算新数据
            val list = apiDataSource.fetchLiveStatuses(memberIds)
            val database = AppDatabaseProvider.getDatabase() ?: return@withContext
            database.runInTransaction {
                // The page index and the status rows are written in one transaction, so a failure
                // in either leaves neither applied.
                database.memberStatusDao().setPageIndex(conversationGroupType)

                database.memberStatusDao().saveBadges(mapLiveStatus(list, conversationGroupType))
            }
        }

    }

    private fun mapLiveStatus(list: List<MemberLiveStatusResponse>, conversationGroupType: Int) =
        buildList {
            list.forEach { responses ->
                responses.user_online_status?.keys?.forEach us@{ id ->
                    val s = responses.user_online_status?.get(id) ?: return@us
                    val roomId = responses.user_live_status?.get(id)?.room_id ?: ""
                    val liveId = responses.user_live_status?.get(id)?.live_id ?: ""
                    val status = responses.user_live_status?.get(id)?.status ?: 0
                    val mode = responses.user_live_status?.get(id)?.mode ?: 0
                    val desc = responses.user_live_status?.get(id)?.desc
                    val isOwner = responses.user_live_status?.get(id)?.is_owner ?: 0
                    val recomId = responses.user_live_status?.get(id)?.recommend_key ?: ""
                    add(
                        MemberStatus(
                            member_id = id,
                            online = s,
                            room_id = roomId,
                            live_id = liveId,
                            live_status = status,
                            mode = mode,
                            desc = desc,
                            is_owner = isOwner,
                            conversation_group_type = conversationGroupType,
                            recom_id = recomId
                        )
                    )
                }
            }
        }
}
