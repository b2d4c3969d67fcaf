package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import rtc.RtcLog

/**
 * Counts started minus stopped activities; the app is foreground while the count is above zero.
 */
abstract class AppForegroundCallbacks : Application.ActivityLifecycleCallbacks {
    private val TAG = javaClass.simpleName

    private var mForegroundActivityCount = 0
    private var mIsForeground = false

    val isForeground: Boolean
        get() = mForegroundActivityCount > 0

    abstract fun onAppBackground()

    abstract fun onAppForeground()


    override fun onActivityStarted(activity: Activity) {
        // Moving between activities starts the next before the previous stops, so the count stays
        // above zero and no background/foreground pair fires.
        ++mForegroundActivityCount
        val isForeground = this.isForeground
        if (isForeground && !mIsForeground) {
            // If the foreground state changes from false to true, we need to notify those who are
            // interested
            onAppForeground()
            RtcLog.logger.v(TAG, "onAppForeground ::")
        }

        // Keeps the last reported state so each callback fires only on a transition.
        mIsForeground = isForeground
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        --mForegroundActivityCount
        val isForeground = this.isForeground
        if (!isForeground && mIsForeground) {
            // If the foreground state changes from true to false, we need to notify those who are
            // interested
            onAppBackground()
            RtcLog.logger.v(TAG, "onAppBackground ::")
        }
        mIsForeground = isForeground
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }
}
