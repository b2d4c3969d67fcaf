/*
 * Routes the view model's mic messages through a MicConversationCollector; observe suspends until
 * that flow completes.
 */
package com.jalralio.feature.live.room.stage

/**
 * 麦位会话观察者
 *
 * 监听麦位消息变化，消息属于当前麦位时跳转到会话
 */
class MicConversationObserver(
    private val fragment: LiveRoomGuestFragment
) {
    /**
     * 监听麦位消息变化
     * 当消息对应当前麦位时，跳转到会话
     */
    suspend fun observe() {
        fragment.mViewModel.micMessages().collect(MicConversationCollector(fragment))
    }
}
