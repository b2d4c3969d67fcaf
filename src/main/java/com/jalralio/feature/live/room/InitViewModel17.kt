/*
 * Applies each room extension value as background through RoomBgCollector.
 */
package com.jalralio.feature.live.room

// 房间背景
suspend fun initViewModel17(fragment: LiveRoomFragment) {
    fragment.mRoomViewModel.liveRoomExt().collect(RoomBgCollector(fragment))
}
