package activitystack

import android.app.Activity
import core.CommonCore
import java.lang.ref.WeakReference

/** Marks a page the top activity (ActivityUtils.getTopActivity) when it resumes with its own window style. */
object ActivityTracker {
    fun onResumed(activity: Activity) {
        CommonCore.helper.currentActivity = WeakReference(activity)
    }
}
