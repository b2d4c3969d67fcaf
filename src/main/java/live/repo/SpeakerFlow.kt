/*
 * Wraps an upstream flow of id sets so that each collection runs through a SpeakerFlowCollector
 * sharing this map and threshold.
 */
package live.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SpeakerFlow(private val upstream: Flow<Set<Int>>,private val map:HashMap<Int,Long>,val threshold:Int) : Flow<Set<Int>> {

    override suspend fun collect(collector: FlowCollector<Set<Int>>) {
        upstream.collect(SpeakerFlowCollector(collector,map,threshold))
    }
}
