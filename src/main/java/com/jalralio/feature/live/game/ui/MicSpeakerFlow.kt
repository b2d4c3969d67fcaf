/*
 * Wraps the seat list flow so that each emitted list reaches the collector as a user ID and member
 * pair for this fragment's video seat.
 */
package com.jalralio.feature.live.game.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.live.model2.LiveMember

/**
 * 麦位用户映射Flow
 */
class MicSpeakerFlow(
    private val source: Flow<List<LiveMember>>,
    private val fragment: LiveGameVideoFrameFragment
) : Flow<Pair<String?, LiveMember?>> {
    override suspend fun collect(collector: FlowCollector<Pair<String?, LiveMember?>>) {
        source.collect(MicSpeakerMapCollector(collector, fragment))
    }
}
