/*
 * Measures time on the elapsedRealtime clock since the last start call and can divide it by a
 * fixed unit. Before start is called, getElapsed logs a warning and returns 0.
 */
package util.timer

import android.os.SystemClock
import core.sdk.LOGGER
import java.util.concurrent.atomic.AtomicLong

open class Stopwatch(private val unit: Long) {

    private val tag: String = Stopwatch::class.java.simpleName

    private var startTime = AtomicLong()

    fun start() {
        startTime.set(now())
    }

    fun now(): Long {
        return SystemClock.elapsedRealtime()
    }

    fun getAverage(): Long {
        // This is integer division, so 2500 over a unit of 1000 gives 2, and a unit of 0 throws
        // ArithmeticException.
        return getElapsed() / unit
    }

    fun getElapsed(): Long {
        val start = startTime.get()
        val elapsed = if (start > 0L) {
            now() - start
        } else {
            LOGGER.warn(
                tag,
                "currentMillis :: you are using a clock without call start, if will always return 0"
            )
            0L
        }
        return elapsed
    }

}
