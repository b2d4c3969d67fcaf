/*
 * Implements RoomInputRepo by delegating to a room API for room state and member streams, a page
 * cache whose aliases flow carries control messages, a local input data source for gag timestamps,
 * gifts and message sending, and a server API for games and free gifts. Methods acting on the
 * current room read roomStateFlow's value at call time and pass 0 for a missing room, id or mode.
 * Gift sending and the gift button both draw on the single-gift data source.
 */
package room.input.repo

import app.cache3.PageCache
import app.inputbutton.InputButtonData
import app.live.input.RoomInputApi
import app.live.input.RoomInputDataSource
import app.live.model2.LiveMember
import app.liveroom.input.InputType
import app.liveroom.input.LiveInputLogs
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import com.obrovan.core.liveroom.repo.bean.LiveRoomGagMsg
import com.obrovan.core.liveroom.repo.bean.OtherControlMsg
import com.obrovan.data.live.constant.LiveMode
import com.jalralio.feature.live.game.bean.LiveGameInfoBean
import com.jalralio.feature.live.room.input.bean.SingleGift
import com.jalralio.feature.live.room.input.repo.bean.GetFreeGiftBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import live.game.state.LiveGameState
import live.repo.LiveRoomApi

class RoomInputRepoImpl(
    private val mRoomRepo: LiveRoomApi,
    private val mImDataSource: PageCache,
    private val mInputDataSource: RoomInputDataSource,
    private val serverDataSource: RoomInputApi,
) : RoomInputRepo {
    private val TAG = RoomInputRepoImpl::class.java.simpleName
    override fun observeControlMsg(): Flow<AbsControlMsg> {
        return mImDataSource.aliases.mapNotNull {
            val json = JsonUtil.parseJsonObject(it.content)
            val type = json?.optString("msgType")
            LiveInputLogs.logger.i(TAG, "observeControlMsg :: type = $type, content = ${it.content}")
            // Every cache item yields a message: unparsable content or any msgType other than
            // LIVE_ROOM_GAG becomes OtherControlMsg. json!! cannot throw in the gag branch because
            // type only equals LIVE_ROOM_GAG when parsing succeeded.
            when (type) {
                "LIVE_ROOM_GAG" -> LiveRoomGagMsg(
                    json!!.optString("cupid_id"),
                    json.optLong("gag_at"),
                    json.optString("content")
                )
                else -> OtherControlMsg()
            }
        }
    }

    override suspend fun getLiveTime(roomId: Long, liveId: Long, mode: Int): Long? {
        return mInputDataSource.getGagTimestamp(roomId, liveId, mode)
    }

    override fun observeSingleGift(): StateFlow<SingleGift?> {
        return mInputDataSource.getSingleGiftFlow()
    }

    override fun observeRoom(): Flow<LiveMember?> {
        return mRoomRepo.observeStreams()
    }

    override suspend fun getLiveGames(
        roomId: Long,
        liveId: Long,
        mode: Int
    ): LiveGameState {
        val result = serverDataSource.getPlayMethodList(roomId, liveId, mode).await()
        // A null response, or one whose isSuccess is false, becomes an error state with the server
        // message, or an empty string when there is none; a success with no data or list gives an
        // empty list state.
        if (result != null && result.isSuccess) {
            val list = result.data?.list?.map {
                LiveGameInfoBean(
                    name = it.name,
                    icon = it.icon,
                    gameId = it.game_id,
                    gameRoomId = it.game_room_id,
                    iconUrl = it.icon_url,
                    codeTag = it.code_tag,
                    gameType = it.game_type,
                    gameOwnerId = it.game_owner_id,
                    source = it.source,
                    type = it.type,
                    isPermission = it.is_permission,
                    noPermissionTips = it.no_permission_tips
                )
            } ?: emptyList()
            return LiveGameState.LiveGameListState(list)
        }
        return LiveGameState.LiveGameErrorState(result?.message ?: "")
    }

    override suspend fun isGagged(content: String): Boolean {
        val room = mRoomRepo.roomStateFlow().value
        // The result is whatever sendMsg reports for content sent to the current room; with no
        // room state, roomId, liveId and mode all go out as 0.
        return mInputDataSource.sendMsg(room?.roomId ?: 0L, content, room?.liveId ?: 0L, room?.mode ?: 0)
    }

    override suspend fun getFreeGift(
        roomId: Long,
        liveId: Long,
        mode: Int,
        type: String
    ): Boolean {
        val bean = GetFreeGiftBean().apply {
            this.live_id = liveId
            this.room_id = roomId
            // todo 添加type参数
        }
        // Yields false when the awaited response is null.
        return serverDataSource.getFreeGift(bean).await()?.isSuccess ?: false
    }

    override suspend fun sendGiftToUsers(
        targetUserIds: List<String>,
        bean: ExtBean,
        giftId: Int,
        modeName: String?
    ): Boolean {
        var id = giftId
        // A giftId of zero or less means the currently selected single gift is sent instead, or id
        // 0 if none is selected; for example giftId -1 with a selected gift of id 12 sends 12.
        if (giftId <= 0) {
            id = observeSingleGift().value?.id ?: 0
        }
        val room = mRoomRepo.roomStateFlow().value
        // A null or empty modeName falls back to the live-room mode name.
        return mInputDataSource.sendSingleGift(
            id,
            room?.roomId ?: 0L,
            room?.liveId ?: 0L,
            room?.mode ?: 0,
            targetUserIds,
            if (!modeName.isNullOrEmpty()) modeName else LiveMode.LIVE_ROOM.modeName,
            ext = bean
        )
    }

    override suspend fun getInputButtons(
        roomId: Long,
        liveId: Long,
        mode: Int,
        modeName: String,
        scene: Int,
        isOwner: Boolean,
        isGuest: Boolean,
        showMore: Boolean
    ): List<InputButtonData> {
        val list = mutableListOf<InputButtonData>()
        // Scene 1 always shows the owner entry, scene 2 the scene entry, and any other scene shows
        // the owner entry only to owners.
        when (scene) {
            1 -> {
                list.add(InputButtonData(InputType.ownerEntryIcon, type = 4))
            }
            2 -> {
                list.add(InputButtonData(InputType.sceneEntryIcon, type = 5))
            }
            else -> {
                if (isOwner) list.add(InputButtonData(InputType.ownerEntryIcon, type = 4))
            }
        }
        // A seated member other than the owner (scene 1 or 2) can also leave the mic.
        if (scene != 0 && !isOwner) list.add(InputButtonData(InputType.leaveMicIcon, type = 6))
        // Order matters: entry, leave mic, input, more, gift, trailing. For example, scene 0 with a
        // viewer, showMore set and gift id 5 gives types 1, 8, 2, 3.
        list.add(InputButtonData(InputType.inputIcon, type = 1))

        if (showMore) {
            list.add(InputButtonData(if (isOwner) InputType.ownerMoreIcon else InputType.moreIcon, type = 8))
        }

        // Owners never get a gift button; others get one only when the data source returns a gift
        // for this mode and mode name with a positive id, shown by its icon URL.
        if (!isOwner) {
            mInputDataSource.getSingleGift(mode, modeName)?.let {
                if (it.id > 0) {
                    list.add(InputButtonData(iconUrl = it.icon, type = 2))
                }
            }
        }
        // The trailing button is added for every caller, so the list always holds at least the
        // input and trailing buttons.
        list.add(InputButtonData(InputType.trailingIcon, type = 3))
        return list
    }
}
