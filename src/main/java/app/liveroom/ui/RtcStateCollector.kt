/*
 * Reacts to each room RTC state and then republishes it on the view model's room status flow. The
 * kickOutJob holder is shared with RtcStateFlowCoroutine for the whole collection, so job state
 * carries across emissions.
 */
package app.liveroom.ui

import app.live.model2.RoomRtcState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * RTC 状态收集器（Rtc State Collector）
 * - 被 RTC 踢出时结束房间；进入 RTC 状态时仅在无活动任务时启动协程；最后转发状态
 */
class RtcStateCollector(
  private val vm: LiveRoomViewModel,
  private val kickOutJob: Ref.ObjectRef<Job?>,
  private val scope: CoroutineScope
) : FlowCollector<RoomRtcState> {
  override suspend fun emit(value: RoomRtcState) {
    when (value) {
      is RoomRtcState.RoomRtcStateIdle -> {
        if (value.isActive) {
          vm.finishOf("kick_out_by_rtc")
        }
      }
      is RoomRtcState.RoomRtcStateRtc -> {
        // A null or finished job counts as inactive. Repeated Rtc states launch nothing while a
        // reset is running, and the next Rtc state after it ends launches a new one.
        if (kickOutJob.element?.isActive != true) {
          kickOutJob.element = scope.launch { RtcKickOutCoroutine(vm).run() }
        }
      }
    }
    // Runs after any branch side effect, including for an inactive Idle state.
    vm.getRoomStatusFlow().emit(value)
  }
}
