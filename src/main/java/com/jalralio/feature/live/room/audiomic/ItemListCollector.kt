/*
 * Forwards each emitted list of LiveFriendMicBean values to the fragment's
 * viewModel.updateItemList; that update is a plain call, so emit never suspends on it.
 */
package com.jalralio.feature.live.room.audiomic

import kotlinx.coroutines.flow.FlowCollector
import live.LiveFriendMicBean

/**
 * Collector implementation for Item List flow
 */
class ItemListCollector(
    private val fragment: AudioMicFragment
) : FlowCollector<List<LiveFriendMicBean>> {

    override suspend fun emit(value: List<LiveFriendMicBean>) {
        onItemListChanged(value)
    }

    private fun onItemListChanged(itemList: List<LiveFriendMicBean>) {
        fragment.viewModel.updateItemList(itemList)
    }
}
