package com.jalralio.feature.live.room.input

import kotlinx.coroutines.CoroutineScope

/** Each remaining gag time (ms) starts or restarts the edit button's gag countdown. */
internal class ObserveLongEventJob(private val fragment: LiveRoomInputFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mViewModel.gagTimestamp.collect { fragment.handleEditButtonGagUi(it) }
    }
}
