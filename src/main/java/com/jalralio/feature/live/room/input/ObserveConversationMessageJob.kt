package com.jalralio.feature.live.room.input

import app.message2.MessageManager
import kotlinx.coroutines.CoroutineScope

/** Unread private messages put a red dot on the bar's message button (type 1), which opens the conversations. */
internal class ObserveConversationMessageJob(private val fragment: LiveRoomInputFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MessageManager.messageService?.getTotalUnreadCount()?.collect { unread ->
            val adapter = fragment.mInputAdapter ?: return@collect
            if (unread <= 0) return@collect
            val index = adapter.selectById(1)
            if (index >= 0) adapter.notifyItemChanged(index)
        }
    }
}
