/*
 * Measures wall-clock durations keyed by name. start records a start time, and stop returns the
 * elapsed milliseconds, logs them and removes the key so the name can be timed again. Calls must
 * pair on the same name, and the map is shared by all callers.
 */
package app.monitor

import app.log4.LogFacade

// 用于记录耗时的工具类
object MethodTimer {

    private val tag = MethodTimer::class.java.simpleName

    // 用于记录耗时的Map
    private var startTimes = mutableMapOf<String, Long>()

    // 开始记录耗时
    fun start(mothedName: String) {
        // A repeated start before stop keeps the earliest time.
        if (startTimes.containsKey(mothedName)) {
            return
        }
        startTimes[mothedName] = System.currentTimeMillis()
    }

    // 结束记录耗时并重置
    fun stop(mothedName: String): Int {
        if (startTimes.isEmpty()) {
            return 0
        }
        if (startTimes.containsKey(mothedName)) {
            val startTime = startTimes[mothedName] ?: return 0
            val endTime = System.currentTimeMillis()
            // Elapsed time is narrowed to Int; a name never started yields 0.
            val runTime = (endTime - startTime).toInt()
            LogFacade.verbose(tag, "$mothedName --- runTime --> $runTime ms")
            startTimes.remove(mothedName)
            return runTime
        }
        return 0
    }
}
