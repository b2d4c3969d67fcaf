/*
 * Forwards each list of avatar decoration updates from the room view model's flow to the guest
 * fragment, which applies them. collect suspends until the flow completes or its coroutine is
 * cancelled.
 */
package com.jalralio.feature.live.room.stage

import com.obrovan.core.liveroom.repo.bean.AvatarDecorateUpdate
import kotlinx.coroutines.flow.FlowCollector

/**
 * 头像装饰收集器
 */
class AvatarDecorateCollector(private val fragment: LiveRoomGuestFragment) {

    suspend fun collect() {
        fragment.mRoomViewModel.avatarDecorateUpdatesFlow().collect(AvatarDecorateHandler(fragment))
    }

    /**
     * 头像装饰处理器
     */
    private class AvatarDecorateHandler(
        private val fragment: LiveRoomGuestFragment
    ) : FlowCollector<List<AvatarDecorateUpdate>> {

        override suspend fun emit(avatarDecorateUpdateList: List<AvatarDecorateUpdate>) {
            // The whole list goes to the fragment in one call, so every seat's updates are applied
            // together.
            fragment.updateGuestAvatarDecorate(avatarDecorateUpdateList)
        }
    }
}
