/*
 * Suspends while feeding each empty-living state to EmptyLivingStateCollector.
 */
package com.jalralio.feature.live.room

suspend fun initViewModel11(fragment: LiveRoomFragment) {
    fragment.mRoomViewModel.emptyLivingState().collect(EmptyLivingStateCollector(fragment))
}
