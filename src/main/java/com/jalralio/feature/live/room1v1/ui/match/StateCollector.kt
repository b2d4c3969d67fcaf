/*
 * Reacts to each state the call view model emits on the invite screen. A Success after an accept
 * records the accepted call and hands the returned live id, room id and mode to CallModule. It
 * then waits one second, posts a CloseLiveRoomEvent and finishes. A Success for any other
 * operation just finishes. A Fail logs the error, records a failed accept only when the operation
 * was an accept, and finishes after one second; null and other states are ignored.
 */
package com.jalralio.feature.live.room1v1.ui.match

import call.CallLogger
import call.CallModule
import com.obrovan.core.liveroom.ui.chat.bean.CloseLiveRoomEvent
import com.jalralio.feature.live.room1v1.constant.CallOperate
import app.base.EventBusUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import ui.state2.FetchState
import tracking.OneToOneTracker

class StateCollector(private val activity: CallInviteHalfActivity) :
    FlowCollector<FetchState?> {


    override suspend fun emit(value: FetchState?) {
        // 操作回复
        value ?: return
        if (value is FetchState.Success) {
            CallLogger.logger.i(CallInviteHalfActivity.TAG, "Success")
            // operateType is read when the reply arrives, so both a refuse and an untouched 0 take
            // this early exit.
            if (activity.operateType != CallOperate.ACCEPT.value) {
                activity.finish()
                return
            }
            OneToOneTracker.trackCallAccept(
                CallOperate.ACCEPT.value,
                activity.liveMode.toString(),
                activity.matchBean?.memberId ?: "",
                activity.matchBean?.nickname ?: "",
                true,
                true,
                "success"
            )
            val roomData = value.data
            CallModule.acceptInvite(
                roomData.liveId, roomData.roomId, roomData.mode,
                activity.matchBean?.memberId, 0
            )
            // delay suspends the collecting coroutine. If the activity is destroyed meanwhile, the
            // lifecycle scope cancels it and the event and finish below are skipped.
            delay(1000)
            EventBusUtil.post(CloseLiveRoomEvent())
            activity.finish()
        } else if (value is FetchState.Fail) {
            CallLogger.logger.e(CallInviteHalfActivity.TAG, "FetchState.Fail :: ${value.error}")
            if (activity.operateType == CallOperate.ACCEPT.value) {
                OneToOneTracker.trackCallAccept(
                    CallOperate.ACCEPT.value,
                    activity.liveMode.toString(),
                    activity.matchBean?.memberId ?: "",
                    activity.matchBean?.nickname ?: "",
                    false,
                    false,
                    value.error
                )
            }
            // The same one-second pause comes before closing on failure.
            delay(1000)
            activity.finish()
        }
    }

}
