package com.jalralio.feature.live.room.stage

import android.view.View
import app.live.MicSayHiUiBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 关注按钮收集器
 */
class FollowButtonCollector(
    private val fragment: LiveRoomGuestFragment
) : FlowCollector<MicSayHiUiBean?> {
    
    override suspend fun emit(value: MicSayHiUiBean?) {
        updateFollowVisibility(value)
    }
    
    /**
     * 更新关注按钮显示状态
     */
    private fun updateFollowVisibility(value: MicSayHiUiBean?) {
        // A null value hides the layout, and it also stays hidden while showFlirt is set.
        fragment.mBinding.stateLinearLayout.visibility =
            if (value?.isShowFollowButton == true && !fragment.showFlirt) View.VISIBLE else View.GONE
        // The stored flag ignores showFlirt; null stores false.
        fragment.showFollowButton = (value?.isShowFollowButton == true)
    }
}
