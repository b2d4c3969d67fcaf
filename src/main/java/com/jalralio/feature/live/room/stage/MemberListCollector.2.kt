package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import live.FriendMicPair

class MemberListCollector(private val fragment: LiveRoomPresenterFragment) :
    FlowCollector<List<FriendMicPair>> {
    override suspend fun emit(value: List<FriendMicPair>) {
        // Null if primaryMicState or its value is null, and passed on regardless.
        val mId = fragment.mViewModel.primaryMicState?.value?.id
        fragment.mViewModel.findFriendRelation(mId, value)
    }
}
