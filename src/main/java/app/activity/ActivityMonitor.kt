/*
 * Reports whether the app is in the foreground and finishes every live activity, both using one
 * private ActivityTracker instance.
 */
package app.activity

import app.crash.CrashLoggerHolder

object ActivityMonitor {
    private const val TAG = "ActivityMonitor"

    private val tracker = ActivityTracker()

    @JvmStatic
    fun isForeground(): Boolean {
        return tracker.isForeground()
    }

    @JvmStatic
    fun finishAllActivities() {
        // Loops over a new list built by getActivities, so removals from the tracker while
        // activities finish do not disturb this loop.
        for (activity in tracker.getActivities()) {
            if (!activity.isFinishing && !activity.isDestroyed) {
                CrashLoggerHolder.getLogger().v(
                    TAG, "finishAllActivities :: finishing ${activity::class.java.name}"
                )
                activity.finish()
            }
        }
    }
}
