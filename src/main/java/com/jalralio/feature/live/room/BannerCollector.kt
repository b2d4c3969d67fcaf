package com.jalralio.feature.live.room

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the banner text from the room view model.
 */
@Suppress("unused")
class BannerCollector(
    private val fragment: LiveRoomFragment,
) {
    /**
     * Suspends for as long as the flow emits, rebinding the banner each time.
     */
    suspend fun invoke(scope: CoroutineScope) {
        fragment.mRoomViewModel.bannerFlow().collect(BannerSubscriber(fragment))
    }
}
