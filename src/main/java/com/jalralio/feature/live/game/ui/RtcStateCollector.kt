/*
 * Reacts to room RTC state. Entering RTC launches one coroutine that maps the seat list to this
 * fragment's video seat member and feeds it to VideoSubscribeCollector, and going idle removes the
 * texture view. The shared job reference stops repeated RTC emissions from starting a second
 * observer.
 */
package com.jalralio.feature.live.game.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.ui.LOGGER
import app.live.model2.RoomRtcState

/**
 * RTC状态收集器
 */
class RtcStateCollector(
    private val scope: CoroutineScope,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val fragment: LiveGameVideoFrameFragment
) : FlowCollector<RoomRtcState> {
    override suspend fun emit(value: RoomRtcState) {
        when (value) {
            is RoomRtcState.RoomRtcStateRtc -> {
                // 仅在没有活跃的观察任务时启动新的观察
                if (jobRef.element == null || jobRef.element?.isActive != true) {
                    jobRef.element = scope.launch {
                        LOGGER.v(fragment.TAG, "initViewModel :: start observe")
                        val videoSubscribeFlow = MicSpeakerFlow(fragment.mRoomViewModel.seatListFlow, fragment)
                            .stateIn(this)
                        videoSubscribeFlow.collect(VideoSubscribeCollector(fragment))
                    }
                }
            }
            is RoomRtcState.RoomRtcStateIdle -> fragment.removeTextureView("rtc exit")
            else -> Unit
        }
    }
}
