/*
 * Feeds the view model's self-user flow into a TitleTextCollector, suspending for as long as
 * collection runs.
 */
package com.jalralio.feature.live.game.ui

import kotlinx.coroutines.CoroutineScope

/**
 * 标题文本观察协程
 */
class TitleTextCoroutine(
    private val fragment: LiveGameVideoFrameFragment
) {
    suspend fun observe(scope: CoroutineScope) {
        fragment.mRoomViewModel.selfUserFlow.collect(TitleTextCollector(fragment))
    }
}
