/*
 * Listens to the view model's join-mic effect events and plays only those for this fragment's
 * seat. Each event is logged, then dropped unless its micId equals the fragment's micId.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import app.live.JoinMicEffectState
import app.live.stage.LiveRoomStageModule

/**
 * 上麦效果收集器
 */
class JoinMicEffectCollector(private val fragment: LiveRoomGuestFragment) {

    suspend fun collect() {
        fragment.mViewModel.effectEventFlow.collect(JoinMicEffectHandler(fragment))
    }

    /**
     * 上麦效果处理器
     */
    private class JoinMicEffectHandler(
        private val fragment: LiveRoomGuestFragment
    ) : FlowCollector<JoinMicEffectState> {

        override suspend fun emit(joinMicEffectState: JoinMicEffectState) {
            LiveRoomStageModule.logger.i(fragment.TAG, "joinMicEffectState :: $joinMicEffectState")

            // For example, an event with micId 3 reaching the fragment for micId 5 is logged but
            // shows no effect.
            if (joinMicEffectState.micId != fragment.micId) {
                return
            }

            fragment.showMicEffect(joinMicEffectState)
        }
    }
}
