package com.jalralio.feature.live.room.input

import kotlinx.coroutines.CoroutineScope

/** Shows the edit button's hint when the bar starts, until a gag countdown replaces it. */
internal class InputHintLoader(private val fragment: LiveRoomInputFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.mTimerDuration <= 0L) GagButtonUiUpdate(fragment.mBinding.scrollView, fragment).run()
    }
}
