package com.jalralio.feature.live.room

/**
 * Suspends for as long as seatListState keeps being collected.
 */
internal suspend fun LiveRoomFragment.collectSeatList() {
    mRoomViewModel.seatListState.collect(SeatListCollector(this))
}
