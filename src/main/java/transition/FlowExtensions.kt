/*
 * Limits a flow to at most one value per period. At each tick it emits only the newest value seen
 * since the previous tick, and it skips ticks when no new value has arrived.
 */
package transition

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun <T : Any> Flow<T>.throttleLatest(periodMillis: Long): Flow<T> = flow {
    coroutineScope {
        val last: AtomicReference<T?> = AtomicReference()
        launch { collect { last.set(it) } }
        while (isActive) {
            delay(periodMillis)
            last.getAndSet(null)?.let { emit(it) }
        }
    }
}
