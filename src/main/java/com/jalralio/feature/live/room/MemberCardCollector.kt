package com.jalralio.feature.live.room

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the member card requests from the room view model.
 */
@Suppress("unused")
class MemberCardCollector(
    private val fragment: LiveRoomFragment,
) {
    /**
     * Suspends for as long as the flow emits; each member id opens a card.
     */
    suspend fun invoke(scope: CoroutineScope) {
        fragment.mRoomViewModel.memberCardFlow().collect(MemberCardSubscriber(fragment))
    }
}
