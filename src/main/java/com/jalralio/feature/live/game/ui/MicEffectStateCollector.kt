/*
 * Logs every mic effect state at info level, then passes to showMicEffect only the states for this
 * fragment's mic.
 */
package com.jalralio.feature.live.game.ui

import app.ui.LOGGER
import app.live.JoinMicEffectState as MicEffectState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只展示当前麦位的特效状态
 */
internal class MicEffectStateCollector(
    val fragment: LiveGameVideoFrameFragment
) : FlowCollector<MicEffectState> {
    override suspend fun emit(value: MicEffectState) {
        LOGGER.i(fragment.TAG, "joinMicEffectState :: $value")
        // For example, with mMicId 1, a state for micId 2 is logged above and then dropped.
        if (value.micId != fragment.mMicId) {
            return
        }
        fragment.showMicEffect(value)
    }
}
