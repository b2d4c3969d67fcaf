/*
 * Suspending block that, when run, pushes a fixed pair of integers into the data source's video
 * size flow.
 */
package rtc2

import kotlinx.coroutines.CoroutineScope

class AudioMixingStateContinuation(
    private val dataSource: RtcDataSourceImpl,
    private val first: Int,
    private val second: Int,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.videoSizeFlow.emit(Pair(first, second))
    }
}
