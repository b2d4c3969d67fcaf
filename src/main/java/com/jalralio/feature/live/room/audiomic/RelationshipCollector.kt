/*
 * Watches relationship updates and asks the view model to refresh relation lines when an update
 * with apply_type 2 links two members on neighbouring mics.
 */
package com.jalralio.feature.live.room.audiomic

import com.obrovan.core.liveroom.repo.bean.UpdateRelationshipMsg
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

class RelationshipCollector(private val fragment: AudioMicFragment) {
    suspend fun collectRelationLines() {
        fragment.viewModel.relationshipFlow().collect(RelationshipEmitter(fragment))
    }
    class RelationshipEmitter(private val fragment: AudioMicFragment) : FlowCollector<UpdateRelationshipMsg> {
        override suspend fun emit(value: UpdateRelationshipMsg) {
            val firstId = value.memberId
            val secondId = value.targetId
            // Updates missing either member id are dropped.
            if (firstId == null || secondId == null) return
            if (value.apply_type == 2) {
                // A member who is not found, or who has no mic, counts as mic -1.
                val speakerId = fragment.viewModel.findMember(firstId)?.mic?.micId ?: -1
                // For example, mics 3 and 4 give abs(3 - 4) = 1 and trigger a refresh, while mics
                // 2 and 5 give 3 and do not.
                val audienceId = fragment.viewModel.findMember(secondId)?.mic?.micId ?: -1
                // Only members on neighbouring mics need the relation lines refreshed
                if (abs(speakerId - audienceId) == 1) fragment.viewModel.refreshRelationLines()
            }
        }
    }
}
