/*
 * Runs background work on two low-priority pools: a cached pool for immediate tasks and a
 * single-thread scheduler for delayed and repeating ones. Each call logs the task first when debug
 * is set in Analytics.config.
 */
package com.obrovan.apm.core.tools.base.utils

import apm.Analytics
import apm.AnalyticsLogger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object TaskScheduler {
    private val TAG = TaskScheduler::class.java.simpleName

    private val mIndex = AtomicInteger(1)
    /**
     * Both pools draw from one counter, so thread numbers never repeat across them: for example
     * ApmST-1 and then ApmAT-2.
     */
    private val mThreadFactory = ThreadFactory { r ->
        val t = Thread(r, "ApmST-" + mIndex.getAndIncrement())
        t.priority = Thread.MIN_PRIORITY
        t
    }
    private val scheduledExecutor =
        ScheduledThreadPoolExecutor(1, mThreadFactory).apply { allowCoreThreadTimeOut(true) }
    /**
     * Reuses idle threads and creates new ones as bursts need them.
     */
    private val executor = Executors.newCachedThreadPool { r ->
        val t = Thread(r, "ApmAT-" + mIndex.getAndIncrement())
        t.priority = Thread.MIN_PRIORITY
        t
    }

    fun execute(runnable: Runnable) {
        if (Analytics.config.debug) {
            AnalyticsLogger.get().i(TAG, "execute :: runnable = $runnable")
        }
        executor.execute(runnable)
    }

    fun schedule(runnable: Runnable, delay: Long, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
        if (Analytics.config.debug) {
            AnalyticsLogger.get()
                .v(TAG, "schedule :: delay = ${delay}${timeUnit}, runnable = $runnable")
        }
        scheduledExecutor.schedule(runnable, delay, timeUnit)
    }

    fun scheduleAtFixedRate(
        runnable: Runnable, initialDelay: Long, period: Long,
        timeUnit: TimeUnit = TimeUnit.MILLISECONDS
    ) {
        if (Analytics.config.debug) {
            AnalyticsLogger.get().v(TAG, "scheduleAtFixRate :: delay = ${period}${timeUnit}, runnable = $runnable")
        }
        // Because there is only one thread, a run that takes too long delays the next start rather
        // than overlapping it. If a run throws, later runs of that task are suppressed.
        scheduledExecutor.scheduleAtFixedRate(runnable, initialDelay, period, timeUnit)
    }
}
