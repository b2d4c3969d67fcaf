/*
 * Receives each list of avatar decoration updates from the flow and hands it to the dialog on the
 * main thread through a one-shot runner object.
 */
package com.obrovan.core.liveroom.ui.membercard

import com.obrovan.core.liveroom.repo.bean.AvatarDecorateUpdate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class AvatarDecorateCollector(private val dialog: LiveMemberCardDialog) :
    FlowCollector<List<AvatarDecorateUpdate>> {
    override suspend fun emit(value: List<AvatarDecorateUpdate>) {
        emitAvatarDecorates(value)
    }

    private suspend fun emitAvatarDecorates(avatarDecorateUpdateList: List<AvatarDecorateUpdate>) {
        // Because withContext suspends until its block completes, emit returns only after the
        // dialog has applied the list on the main thread.
        withContext(Dispatchers.Main) {
            UpdateAvatarDecoratesCoroutine(dialog, avatarDecorateUpdateList).run()
        }
    }
}
