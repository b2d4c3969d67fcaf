/*
 * Loads every IMonitor implementation through java.util.ServiceLoader, initializes each one, and
 * then broadcasts log records, custom tags, user and device ids and exceptions to all of them. It
 * also hands each collected BaseData to the analytics dispatcher on TaskScheduler, off the
 * caller's thread. The only shared state is the lazily created loader. So initialize must run
 * before anything else. Until it does, the broadcast methods only log a warning, and getMonitor
 * and refresh do nothing.
 */
package com.obrovan.apm.core.tools.monitor

import android.content.Context
import com.obrovan.apm.core.config.ApmConfig
import com.obrovan.apm.core.tools.base.utils.TaskScheduler
import com.obrovan.apm.core.tools.monitor.base.BaseData
import text.isNullOrEmpty
import java.util.ServiceLoader

object MonitorManager : IMonitor {
    private val TAG = MonitorManager::class.java.simpleName
    /**
     * Stays null until the first initialize call, and the same loader is kept after that.
     * ServiceLoader caches the providers it has created, so every later loop sees the same monitor
     * instances.
     */
    private var monitorList: ServiceLoader<IMonitor>? = null

    @JvmStatic
    fun arrangeData(data: BaseData) {
        apm.AnalyticsLogger.getLogger().d(TAG, "arrangeData :: data = " + data.javaClass)
        TaskScheduler.execute { apm.Analytics.getDispatcher().dispatchData(data) }
    }

    /**
     * Scans the loaded monitors in order and returns the first one whose class is type or a
     * subtype of it. For example, asking for IMonitor itself returns the first loaded monitor. It
     * returns null before initialize or when nothing matches.
     */
    fun <T : IMonitor> getMonitor(type: Class<T>): IMonitor? {
        if (monitorList != null) {
            for (monitor in monitorList!!) {
                if (type.isAssignableFrom(monitor.javaClass)) {
                    return monitor
                }
            }
        }
        return null
    }

    override fun initialize(context: Context, config: ApmConfig) {
        apm.AnalyticsLogger.getLogger().i(TAG, "initialize:: ")

        // The loader is created only once, so a second initialize call runs initialize again on
        // the same cached monitors.
        if (monitorList == null) {
            monitorList = ServiceLoader.load(IMonitor::class.java)
        }
        apm.AnalyticsLogger.getLogger()
            .i(TAG, "initialize:: monitorSize = " + monitorList?.count())
        if (monitorList != null) {
            for (monitor in monitorList!!) {
                apm.AnalyticsLogger.getLogger()
                    .v(TAG, "initialize:: monitor = " + monitor.javaClass.simpleName)
                // The exception is caught for each monitor, so one monitor that fails to start
                // does not stop the rest from being initialized.
                try {
                    monitor.initialize(context, config)
                } catch (e: Exception) {
                    apm.AnalyticsLogger.getLogger()
                        .e(TAG, "initialize:: error " + e.message)
                }

            }
        }
    }

    override fun recordLog(level: Int, msg: String?) {
        if (monitorList != null) {
            for (monitor in monitorList!!) {
                // No exception is caught in this loop, so a monitor that throws here stops the
                // call from reaching the monitors after it.
                monitor.recordLog(level, msg)
            }
        } else {
            apm.AnalyticsLogger.getLogger().w(TAG, "recordLog :: monitorList is null")
        }
    }

    /**
     * Calls initialize again with the new config, either on every monitor or on the one whose
     * class simple name equals monitorName exactly. If initialize has never run, nothing happens
     * and no warning is logged.
     */
    fun refresh(context: Context, monitorName: String?, config: ApmConfig) {
        apm.AnalyticsLogger.getLogger().i(TAG, "refresh:: $monitorName")
        if (monitorList != null) {
            // The && binds tighter than ||, so the test reads as (non-empty and equal) or empty. A
            // name that matches no simple class name refreshes nothing.
            val filteredList = ArrayList<IMonitor>()
            for (monitor in monitorList!!) {
                // an empty name refreshes every monitor, otherwise only the one with that simple name
                if (!isNullOrEmpty(monitorName) && monitorName == monitor.javaClass.simpleName || isNullOrEmpty(
                        monitorName
                    )
                ) {
                    filteredList.add(monitor)
                }
            }
            for (monitor in filteredList) {
                apm.AnalyticsLogger.getLogger()
                    .v(TAG, "refresh:: monitor = " + monitor.javaClass.simpleName)
                try {
                    monitor.initialize(context, config)
                } catch (e: Exception) {
                    apm.AnalyticsLogger.getLogger()
                        .e(TAG, "refresh:: error " + e.message)
                }

            }
        }
    }

    override fun setCustomTag(key: String, value: String?) {
        if (monitorList != null) {
            for (monitor in monitorList!!) {
                monitor.setCustomTag(key, value)
            }
        } else {
            apm.AnalyticsLogger.getLogger().w(TAG, "setAttribute :: monitorList is null")
        }
    }

    override fun setDeviceId(deviceId: String?) {
        if (monitorList != null) {
            for (monitor in monitorList!!) {
                monitor.setDeviceId(deviceId)
            }
        } else {
            apm.AnalyticsLogger.getLogger().w(TAG, "setDeviceId :: monitorList is null")
        }

    }

    override fun setUserAttribute(key: String, value: String?) {
        if (monitorList != null) {
            for (monitor in monitorList!!) {
                monitor.setUserAttribute(key, value)
            }
        } else {
            apm.AnalyticsLogger.getLogger().w(TAG, "setTags :: monitorList is null")
        }
    }

    override fun setUserId(userId: String?) {
        if (monitorList != null) {
            for (monitor in monitorList!!) {
                monitor.setUserId(userId)
            }
        } else {
            apm.AnalyticsLogger.getLogger().w(TAG, "setUserId :: monitorList is null")
        }
    }

    override fun trackException(throwable: Throwable) {
        if (monitorList != null) {
            for (monitor in monitorList!!) {
                monitor.trackException(throwable)
            }
        } else {
            apm.AnalyticsLogger.getLogger().w(TAG, "trackException :: monitorList is null")
        }
    }

    /**
     * A Runnable that sends one BaseData to the dispatcher. It catches and logs any exception, so
     * a failed dispatch never escapes run.
     */
    class DataTask(var data: BaseData) : Runnable {
        private val TAG = "MonitorManager/DataTask"
        override fun run() {
            try {
                apm.AnalyticsLogger.getLogger().d(TAG, "run :: arrangeData in " + Thread.currentThread().name)
                apm.Analytics.getDispatcher().dispatchData(data)
            } catch (e: Exception) {
                e.printStackTrace()
                apm.AnalyticsLogger.getLogger().e(TAG, "run :: exp = " + e.message)
            }
        }
    }
}
