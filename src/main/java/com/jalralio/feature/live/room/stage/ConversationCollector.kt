/*
 * Opens a conversation with the pair's second value when its first value equals micId.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector

class ConversationCollector(private val fragment: LiveRoomPresenterFragment) :
    FlowCollector<Pair<String?, String>> {
    override suspend fun emit(value: Pair<String?, String>) {
        // Rejects a null first value even when micId is null.
        if (value.first != null && value.first == fragment.micId) {
            fragment.gotoConversation(value.second)
        }
    }
}
