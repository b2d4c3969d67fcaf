/*
 * Opens the conversation with each pair's second value when its first value matches this
 * fragment's micId as text.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector

/**
 * 麦位消息收集器
 */
class MicConversationCollector(
    private val fragment: LiveRoomGuestFragment
) : FlowCollector<Pair<String?, String?>> {
    
    override suspend fun emit(value: Pair<String?, String?>) {
        handleMicMessage(value)
    }
    
    /**
     * 处理麦位消息
     */
    private fun handleMicMessage(value: Pair<String?, String?>) {
        // A null first never matches; a null second is still passed to gotoConversation.
        if (value.first != null && fragment.micId.toString() == value.first) {
            fragment.gotoConversation(value.second)
        }
    }
}
