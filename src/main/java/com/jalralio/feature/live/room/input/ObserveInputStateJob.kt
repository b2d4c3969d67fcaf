package com.jalralio.feature.live.room.input

import kotlinx.coroutines.CoroutineScope

/** A message refused because the user is gagged shows the gag's remaining time on the edit button. */
internal class ObserveInputStateJob(private val fragment: LiveRoomInputFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mViewModel.sendMsgResult.collect { gagged ->
            if (gagged && fragment.mTimerDuration > 0L) SyncEditButtonGagTime(fragment).run()
        }
    }
}
