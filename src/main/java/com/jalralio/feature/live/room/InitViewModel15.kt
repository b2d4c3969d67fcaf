/*
 * Feeds every add-friend state from friendListFlow to AddFriendCollector.
 */
package com.jalralio.feature.live.room

// 加好友
suspend fun initViewModel15(fragment: LiveRoomFragment) {
    fragment.mRoomViewModel.friendListFlow.collect(AddFriendCollector(fragment))
}
