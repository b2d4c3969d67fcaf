package com.jalralio.feature.live.room.stage

/**
 * 负责监听房间MemberList列表
 */
class MemberListCollector(private val fragment: LiveRoomGuestFragment) {

    /**
     * Suspends until the member list flow completes or this coroutine is cancelled.
     */
    suspend fun collect() {
        fragment.mRoomViewModel.memberListFlow().collect(MemberListConsumer(fragment))
    }
}
