package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import live.FriendMicPair

/**
 * 负责监听房间MemberList列表
 */
class MemberListCollector2(private val fragment: LiveRoomGuestFragment) {

    suspend fun collect() {
        fragment.mRoomViewModel.memberListFlow().collect(MemberListConsumer(fragment))
    }
}

/**
 * Feeds member lists to the presenter fragment's view model together with the primary mic's id.
 */
class MemberListCollector(private val fragment: LiveRoomPresenterFragment) :
    FlowCollector<List<FriendMicPair>> {
    override suspend fun emit(value: List<FriendMicPair>) {
        // Null when there is no primary mic state or it holds no value, and is then passed on as
        // null.
        val mId = fragment.mViewModel.primaryMicState?.value?.id
        fragment.mViewModel.findFriendRelation(mId, value)
    }
}
