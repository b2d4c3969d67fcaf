package com.jalralio.feature.live.room.input

import kotlinx.coroutines.CoroutineScope

/** The text of a gag aimed at the user is shown as a toast. */
internal class ObserveToastMessageJob(private val fragment: LiveRoomInputFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mViewModel.gagMessage.collect { fragment.showToast(it) }
    }
}
