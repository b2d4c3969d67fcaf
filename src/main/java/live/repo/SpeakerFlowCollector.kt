package live.repo

import kotlinx.coroutines.flow.FlowCollector

class SpeakerFlowCollector(private val downstream:FlowCollector<Set<Int>>,private val speakers:HashMap<Int,Long>,val threshold:Int) : FlowCollector<Set<Int>> {

    override suspend fun emit(value: Set<Int>) {
        // Speakers seen within the threshold, then merged with the current ones
        val keys = speakers.filter { android.os.SystemClock.elapsedRealtime() - it.value < threshold }.keys
        // This runs after the filter, so current speakers are stamped now and stay listed for
        // threshold ms.
        value.forEach { speakers[it] = android.os.SystemClock.elapsedRealtime() }
        downstream.emit(keys.union(value))
    }
}
