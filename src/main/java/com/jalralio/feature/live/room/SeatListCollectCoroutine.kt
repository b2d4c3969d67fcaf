/*
 * Feeds every seat list update to a SeatListCollector for this fragment.
 */
package com.jalralio.feature.live.room

internal suspend fun LiveRoomFragment.collectSeatList() {
    mRoomViewModel.seatListFlow.collect(SeatListCollector(this))
}
