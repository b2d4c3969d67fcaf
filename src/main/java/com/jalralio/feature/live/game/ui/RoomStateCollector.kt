/*
 * invoke must be launched in a coroutine; it suspends while the room view model's pay info flow
 * emits and returns only if that flow completes.
 */
package com.jalralio.feature.live.game.ui

/**
 * 收集 micVideoPayInfoFlow，交由 VideoPayInfoCollector 处理
 */
internal class RoomStateCollector(
    private val fragment: LiveGameVideoFrameFragment
) {
    suspend operator fun invoke() {
        fragment.mRoomViewModel.micVideoPayInfoFlow.collect(VideoPayInfoCollector(fragment))
    }
}
