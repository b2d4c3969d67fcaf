/*
 * Applies each user ID and member pair to the fragment, subscribing video by user ID and storing
 * the member.
 */
package com.jalralio.feature.live.game.ui

import kotlinx.coroutines.flow.FlowCollector
import app.live.model2.LiveMember

/**
 * 视频订阅处理器
 */
class VideoSubscribeCollector(
    private val fragment: LiveGameVideoFrameFragment
) : FlowCollector<Pair<String?, LiveMember?>> {
    override suspend fun emit(value: Pair<String?, LiveMember?>) {
        // A null user ID is passed on as an empty string.
        fragment.updateVideoSubscribe(value.first ?: "")
        fragment.mMemberInfo = value.second
    }
}
