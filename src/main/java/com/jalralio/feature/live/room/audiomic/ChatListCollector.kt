/*
 * Forwards each emitted list of FriendMicPair values to the fragment's viewModel.updateChatList,
 * and the collector suspends until that update returns.
 */
package com.jalralio.feature.live.room.audiomic

import kotlinx.coroutines.flow.FlowCollector
import live.FriendMicPair

/**
 * Collector implementation for Chat List flow
 */
class ChatListCollector(
    private val fragment: AudioMicFragment
) : FlowCollector<List<FriendMicPair>> {

    override suspend fun emit(value: List<FriendMicPair>) {
        onChatListChanged(value)
    }

    private suspend fun onChatListChanged(chatList: List<FriendMicPair>) {
        fragment.viewModel.updateChatList(chatList)
    }
}
