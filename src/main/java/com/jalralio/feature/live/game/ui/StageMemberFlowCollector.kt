/*
 * invoke must run in a coroutine; it suspends while seatListFlow emits and leaves all change
 * handling to StageMembersChangeHandler.
 */
package com.jalralio.feature.live.game.ui

/**
 * 监听舞台成员信息，通过变化判断是否有CP，以及需要播放的CP样式。
 */
internal class StageMemberFlowCollector(
    private val fragment: LiveGameVideoFrameFragment
) {
    suspend operator fun invoke() {
        fragment.mRoomViewModel.seatListFlow.collect(StageMembersChangeHandler(fragment))
    }
}
