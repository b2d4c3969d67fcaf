/*
 * Receives activity lifecycle callbacks and keeps two things: weak references to created
 * activities and a count of started ones. isForeground reads the count, and getActivities lists
 * only the references that have not been cleared.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.LinkedList

internal class ActivityTracker : Application.ActivityLifecycleCallbacks {
    private val tag = ActivityTracker::class.java.simpleName

    private val activities = LinkedList<WeakReference<Activity>>()

    /**
     * Goes up on each start and down on each stop, so a value above zero means at least one
     * activity is started.
     */
    private var startedCount = 0


    fun getActivities(): List<Activity> {
        return activities
            .mapNotNull { it.get() }
    }

    fun isForeground(): Boolean {
        return startedCount > 0
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(WeakReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Matches each entry against the destroyed activity; cleared references stay in the list
        // but getActivities skips them.
        activities.removeAll { it.get() == activity }
    }
}
