package com.jalralio.feature.live.room

// operate
suspend fun initViewModel13(fragment: LiveRoomFragment) {
    // Reads from mCyriRenViewModel rather than mRoomViewModel.
    fragment.mCyriRenViewModel.operateState().collect(OperateStateCollector(fragment))
}
