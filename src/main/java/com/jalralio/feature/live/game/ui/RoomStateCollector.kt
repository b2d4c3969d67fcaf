package com.jalralio.feature.live.game.ui

/**
 * 收集 micVideoPayFlow，交由 VideoPayInfoCollector 处理
 */
internal class RoomStateCollector(
    private val fragment: LiveGameVideoFrameFragment
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled. Each call creates a
     * fresh VideoPayInfoCollector.
     */
    suspend operator fun invoke() {
        fragment.mRoomViewModel.micVideoPayFlow.collect(VideoPayInfoCollector(fragment))
    }
}
