/*
 * After a 500 ms delay, shows the follow button only when the bean requests it and showFlirt is
 * false, and records the request.
 */
package com.jalralio.feature.live.room.stage

import android.view.View.GONE
import android.view.View.VISIBLE
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.live.MicSayHiUiBean

class FollowStateCollector(private val fragment: LiveRoomPresenterFragment) :
    FlowCollector<MicSayHiUiBean?> {

    // 上电视主播 关注 状态决策声明
    override suspend fun emit(value: MicSayHiUiBean?) {
        // A null bean skips the delay and changes nothing.
        value?.let {
            delay(500L)

            // 用于决策电视上方'关注'按钮是否需要显示出来
            val isExpired = it.isShowFollowButton && (!fragment.showFlirt)
            fragment.mBinding.followButton.visibility = if (isExpired) VISIBLE else GONE

            // Stored even when showFlirt keeps the button hidden.
            fragment.showFollowButton = it.isShowFollowButton
        }
    }
}
