package com.jalralio.feature.live.room

// operate
suspend fun initViewModel13(fragment: LiveRoomFragment) {
    // Reads from mOperateViewModel rather than mRoomViewModel.
    fragment.mOperateViewModel.operateState().collect(OperateStateCollector(fragment))
}
