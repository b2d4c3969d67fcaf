/*
 * Collects room info into a RoomInfoCollector, which launches its delayed work in this scope.
 */
package com.jalralio.feature.live.room

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.initRoomCollect(fragment: LiveRoomFragment) {
    fragment.mRoomViewModel.roomInfoFlow.collect(RoomInfoCollector(fragment, this))
}
