/*
 * Reduces each seat list to the member holding the fragment's video seat and passes it downstream
 * as a pair.
 */
package com.jalralio.feature.live.game.ui

import kotlinx.coroutines.flow.FlowCollector
import app.live.model2.LiveMember

class MicSpeakerMapCollector(
    private val collector: FlowCollector<Pair<String?, LiveMember?>>,
    private val fragment: LiveGameVideoFrameFragment
) : FlowCollector<List<LiveMember>> {
    override suspend fun emit(micList: List<LiveMember>) {
        val liveMember = micList
            .firstOrNull { member ->
                member.mic.micType == "video" && member.mic.micId == fragment.mMicId
            }
        // When no seat matches, both halves of the pair are null.
        collector.emit(liveMember?.member?.userId to liveMember)
    }
}
