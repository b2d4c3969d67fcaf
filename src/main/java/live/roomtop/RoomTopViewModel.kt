/*
 * View model that exposes a room's online count and its consumption ranking list as flows, both
 * filled from RoomTopMembersRepo. A fetch runs in init when the ids are set, again on each
 * RoomTopConsumeRankMembers control message unless all members are shown, and whenever
 * reloadOnlineMembers is called. Each fetched item is given click callbacks for say-hello, follow
 * and avatar; the results of say-hello and follow, together with RelationChangeEvent from
 * EventBus, patch the loaded list by item id. The view model registers with EventBus in init and
 * unregisters in onCleared, so each registration has a matching release.
 */
package live.roomtop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventBusUtil
import app.event2.LiveMemberCardEvent
import app.list.state.ListState
import app.liveroom.repo2.ControlMsgRepo
import app.message2.MessageManager
import app.room.top.RoomTopMembersRepo
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.obrovan.core.liveroom.repo.bean.RoomTopConsumeRankMembers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.di5.ImSdkHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import relation.RelationChangeEvent
import ui.rank.UiState

/**
 * ルームトップ（消費ランキング上位メンバー）のビューモデル
 */
class RoomTopViewModel(
    private var liveId: Long,
    private var chatRoomId: String,
    private val showAllMembers: Boolean,
    private val controlRepo: ControlMsgRepo,
    private val roomTopMembersRepo: RoomTopMembersRepo
) : ViewModel() {

    private val tag = RoomTopViewModel::class.java.simpleName

    /**
     * Stays 0 until the first successful fetch; an error result never changes it.
     */
    private val onlineCount = MutableStateFlow(0)
    /**
     * Empty until a fetch finishes, then Loaded on success or Failure with the repo's message on
     * error.
     */
    private val consumeRank = MutableStateFlow<ListState>(ListState.Empty)

    init {
        RoomTopLogger.logger.info(tag, "init :: mLiveId = $liveId, mChatRoomId = $chatRoomId showAllMembers = $showAllMembers")
        // Registering requires at least one @Subscribe method (onReceiveEvent); without the
        // unregister in onCleared, the bus would keep a reference to a cleared instance.
        EventBus.getDefault().register(this)

        // The fetch is skipped when liveId is 0 or chatRoomId is empty; updateLiveRoom can supply
        // valid ids later.
        if (liveId != 0L && chatRoomId.isNotEmpty()) {
            getRoomTopOnlineMembers(liveId, chatRoomId, "viewmodel init")
        }

        viewModelScope.launch {
            controlRepo.observeControlMsg()
                .collect { msg ->
                    if (msg is RoomTopConsumeRankMembers && !showAllMembers) {
                        // Reads the current liveId and chatRoomId fields, so ids set by
                        // updateLiveRoom are used here; unlike init and reload, this path does not
                        // check for 0 or empty.
                        getRoomTopOnlineMembers(liveId, chatRoomId, "IM RoomTopConsumeRankMembers")
                    }
                }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: RelationChangeEvent) {
        // Only the item whose id equals memberId is replaced, and every other item is kept as is.
        var newList = (consumeRank.value as? ListState.Loaded)?.items ?: emptyList()
        val copyList = newList.map { item ->
            if (item.id == event.memberId) {
                // FOLLOW or FRIEND gives true; any other relation type gives false, so the flag
                // can also be cleared.
                val hasFollow = (event.relationType == RelationType.FOLLOW || event.relationType == RelationType.FRIEND)
                item.copy(hasFollow = hasFollow)
            } else {
                item
            }
        }
        consumeRank.value = ListState.Loaded(copyList)
    }

    // =============================================================================
    // Public API
    // =============================================================================

    /** 直播間TOPオンライン人数（フロー） */
    fun getOnlineCount(): Flow<Int> = onlineCount

    /** 直播間TOPメンバー（フロー） */
    fun getConsumeRank(): StateFlow<ListState> = consumeRank

    /**
     * Each call launches its own coroutine, so overlapping calls each emit when they finish and
     * the last one to complete decides the state. Results that are neither Success nor Error leave
     * both flows unchanged.
     */
    fun getRoomTopOnlineMembers(liveId: Long, chatRoomId: String, source: String) {
        RoomTopLogger.logger.info(tag, "getRoomTopOnlineMembers :: liveId = $liveId, chatRoomId = $chatRoomId source = $source")
        viewModelScope.launch {
            val result = roomTopMembersRepo.getRoomTopOnlineMembers(liveId, chatRoomId)
            if (result is UiState.Success){
                val count = result.count
                onlineCount.emit(count)

                // Copies each item with callbacks bound to this view model: say-hi passes an empty
                // string when targetId is null, follow calls updatePostLikeList, and the avatar
                // posts a LiveMemberCardEvent.
                val oringinList = result.list.map { item ->
                    item.copy(
                        onItemClickSayHi = { targetId ->
                            updateLikeList(targetId.orEmpty())
                        },
                        onItemClickFollow = { targetId ->
                            updatePostLikeList(targetId)
                        },
                        onItemClickAvatar = { targetId ->
                            EventBusUtil.post(LiveMemberCardEvent(targetId))
                        }
                    )
                }
                // 全員表示でなければ上位3件のみ
                val newList = if(showAllMembers) oringinList else oringinList.take(3);

                // For example, 10 results with showAllMembers false emit only the first 3.
                consumeRank.emit(ListState.Loaded(newList))
            } else if (result is UiState.Error) {
                consumeRank.emit(ListState.Failure(result.message))
            }
        }
    }

    fun reloadOnlineMembers(){
        if (liveId != 0L && chatRoomId.isNotEmpty()) {
            getRoomTopOnlineMembers(liveId, chatRoomId, "reload")
        }
    }

    /**
     * Only stores the ids and starts no fetch; reloadOnlineMembers or the next control message
     * loads data for the new room.
     */
    fun updateLiveRoom(liveId: Long, chatRoomId: String) {
        this.liveId = liveId
        this.chatRoomId = chatRoomId

    }

    /**
     * Follows via the friend relation service with the source "post_like_list"; if the service is
     * null, nothing happens. A non-null result sets hasFollow to true on the matching item only.
     */
    private fun updatePostLikeList(targetId: String) {
        ImSdkHolder.getFriendRelationService()?.follow(
            targetId,
            "post_like_list"
        ) { followBean ->
            if (followBean != null) {
                val newList = (consumeRank.value as? ListState.Loaded)?.items ?: emptyList()
                val copyList = newList.map { item ->
                    if (item.id == targetId) {
                        item.copy(hasFollow = true)
                    } else {
                        item
                    }
                }
                consumeRank.value = ListState.Loaded(copyList)
            }
        }
    }

    /**
     * Sends a greeting through the message service; on a non-null result, the returned
     * conversationId is stored on the matching item so it can open that conversation. A null
     * service skips the call.
     */
    private fun updateLikeList(targetId: String) {
        MessageManager.messageService?.sayHello(targetId, "post_like_list") { bean ->
            if (bean != null) {
                val newList = (consumeRank.value as? ListState.Loaded)?.items ?: emptyList()
                val copyList = newList.map { item ->
                    if (item.id == targetId) {
                        item.copy(conversationId = bean.conversationId)
                    } else {
                        item
                    }
                }
                consumeRank.value = ListState.Loaded(copyList)
            }

        }
    }
}
