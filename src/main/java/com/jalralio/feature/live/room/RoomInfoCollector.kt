/*
 * Turns each non-null room info emission into a round of room loads on the fragment's view models.
 * After a short delay it may then open the gift panel aimed at whoever sent the user into the
 * room. The fragment supplies the view models, the arguments and the enter-room extras, and the
 * coroutine scope passed in owns the delayed job.
 */
package com.jalralio.feature.live.room

import app.live.pip.LiveRoomPipUtils
import com.obrovan.core.liveroom.constant.VideoOperationType
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import liveroom.roomLogger

internal class RoomInfoCollector(
    private val fragment: LiveRoomFragment,
    private val coroutineScope: CoroutineScope,
) : FlowCollector<LiveRoom?> {

    override suspend fun emit(value: LiveRoom?) {
        handleRoomInfo(value)
    }

    private suspend fun handleRoomInfo(it: LiveRoom?) {
        // Null emissions are ignored, so no load runs until a room is known.
        it ?: return

        fragment.paySceneMode = it.mode

        val liveId = "${it.liveId}"
        val roomId = "${it.roomId}"

        fragment.mOperateViewModel.loadOperateInfo(liveId, roomId, it.mode)
        fragment.mRoomViewModel.loadRoomState(liveId, roomId, it.mode)
        fragment.mRoomViewModel.initRoomState(liveId, roomId, it.mode, "initializeState")
        fragment.mRoomViewModel.operateVideo(it.roomId, it.liveId, it.mode, "video", 0, VideoOperationType.INIT_DATA)
        LiveRoomPipUtils.operateLiveRoomPip(roomId = roomId, liveId = liveId)

        LiveRoomConfig2.apply {
            // Seat state is only loaded here when the config is disabled.
            if (!LiveRoomConfig2.config.enable) {
                fragment.mRoomViewModel.loadSeatState(it.roomId, it.liveId, it.mode)
            }
        }

        val enterRoomExt = fragment.arguments?.getSerializable("arg_enter_room_ext") as? EnterRoomExt
        fragment.postAutoApplyMicEvent(enterRoomExt?.source)

        val ext = fragment.mEnterRoomExt
        val fromWhoId = ext?.fromWhoId
        roomLogger.v(LiveRoomFragment.TAG, "enterRoomInfo :: fromWhoId = $fromWhoId, openGift = ${ext?.openGift}")

        // Every emission launches its own job, so repeated room info schedules repeated gift
        // checks, and mEnterRoomExt is read again after the 500 ms wait rather than reusing the
        // copy logged above.
        coroutineScope.launch(Dispatchers.Main) {
            delay(500)
            fragment.mEnterRoomExt?.let { ext ->
                val fromWhoId2 = ext.fromWhoId
                if (ext.openGift && fromWhoId2.isNullOrBlank().not()) {
                    // member is null when the sender holds no seat.
                    val member = fragment.mRoomViewModel.seatListState.value.find { seat -> seat.member.userId == fromWhoId2 }
                    fragment.mRoomViewModel.showGiftPanel(member)
                }
            }
        }
    }
}
