/*
 * Collects room status into an RtcStateCollector, handing it the scope for launching seat
 * observers and the job reference shared between emissions.
 */
package com.jalralio.feature.live.game.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * RTC状态观察协程
 */
class RtcStateObserveCoroutine(
    private val fragment: LiveGameVideoFrameFragment,
    private val jobRef: Ref.ObjectRef<Job?>
) {
    suspend fun observe(scope: CoroutineScope) {
        fragment.mRoomViewModel.roomStatusFlow.collect(RtcStateCollector(scope, jobRef, fragment))
    }
}
