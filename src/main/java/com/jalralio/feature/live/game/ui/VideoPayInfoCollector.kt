/*
 * Passes each mic video operation to the fragment's paid-video UI handler, skipping all of them
 * while PK is active.
 */
package com.jalralio.feature.live.game.ui

import kotlinx.coroutines.flow.FlowCollector
import liveroom.mic.MicVideoOperation

/**
 * 视频付费信息收集器
 */
class VideoPayInfoCollector(
    private val fragment: LiveGameVideoFrameFragment
) : FlowCollector<MicVideoOperation> {
    override suspend fun emit(value: MicVideoOperation) {
        if (!fragment.mRoomViewModel.isPkActive()) {
            fragment.handleVideoPayInfoUI(value)
        }
    }
}
