/*
 * Hands each memberListFlow value from the room view model to a new MemberListCollector,
 * suspending while collecting.
 */
package com.jalralio.feature.live.room.stage

class MemberListLauncher(private val fragment: LiveRoomPresenterFragment) {

    // 用户列表
    suspend operator fun invoke() {
        fragment.mRoomViewModel.memberListFlow.collect {
            MemberListCollector(fragment).emit(it)
        }
    }

}
