/*
 * Passes each member list, with the guest's own user id, to the guest view model.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import live.FriendMicPair

class MemberListConsumer(private val fragment: LiveRoomGuestFragment) : FlowCollector<List<FriendMicPair>> {
    override suspend fun emit(value: List<FriendMicPair>) {
        // Null if member info or its member is missing, and is still forwarded.
        val userId = fragment.mMemberInfo?.member?.userId
        fragment.mViewModel.updateMembers(userId, value)
    }
}
