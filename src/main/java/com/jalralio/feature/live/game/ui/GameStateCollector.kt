/*
 * invoke must run in a coroutine, since it suspends for as long as micEffectFlow keeps emitting.
 */
package com.jalralio.feature.live.game.ui

/**
 * 收集麦位特效状态，交由 MicEffectStateCollector 处理
 */
internal class GameStateCollector(
    private val fragment: LiveGameVideoFrameFragment
) {
    suspend operator fun invoke() {
        fragment.mGameViewModel.micEffectFlow.collect(MicEffectStateCollector(fragment))
    }
}
