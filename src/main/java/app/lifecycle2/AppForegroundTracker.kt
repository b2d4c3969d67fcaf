/*
 * Tracks whether the app is in the foreground by watching activity lifecycle callbacks, and keeps
 * a newest-first list of live activities plus the last resumed one. A resume marks the app
 * foreground, and a stop re-checks whether any activity class is still resumed. Each change of the
 * flag posts one foreground or background event, and ActivityUtils.enabled is kept equal to it.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.base.EventBusUtil
import app.core2.ActivityUtils
import com.obrovan.core.common.event.AppBackgroundEvent
import com.obrovan.core.common.event.AppForegroundEvent
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class AppForegroundTracker {
    private var startedCount = 0
    var isForeground = false
        private set
    /**
     * getAndSet makes register run only once, so a second call does not add a duplicate set of
     * callbacks that would count each start twice.
     */
    private val registered = AtomicBoolean(false)
    val activityStack = CopyOnWriteArrayList<WeakReference<Activity?>>()
    var currentActivity: WeakReference<Activity?>? = null
    /**
     * Keyed by class name, so two resumed instances of one class share a single entry.
     */
    private val resumedClassNames: MutableSet<String> = HashSet()
    fun register(app: Application) {
        if (registered.getAndSet(true)) {
            return
        }
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Index 0 always holds the newest activity.
                activityStack.add(0, WeakReference(activity))
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Removes only the first reference that still points at this activity, and skips
                // references whose activity was already collected.
                for (activityWeakReference in activityStack) {
                    val activityInList = activityWeakReference.get()
                    if (activityInList != null
                        && activityInList.javaClass == activity.javaClass
                        && activityInList == activity
                    ) {
                        activityStack.remove(activityWeakReference)
                        break
                    }
                }
                if (currentActivity?.get() == activity) {
                    currentActivity = null
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // Pause comes before stop, so when the last activity pauses, the set is already
                // empty by the time its stop runs.
                resumedClassNames.remove(activity.javaClass.name)
            }

            override fun onActivityResumed(activity: Activity) {
                resumedClassNames.add(activity.javaClass.name)
                currentActivity = WeakReference(activity)
                updateForeground(true)
                ActivityUtils.enabled = isForeground
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {
                startedCount++
            }

            // Example: A opens B, so A pauses, B resumes and A stops while B is in the set, and
            // the app stays foreground. Pressing home then pauses and stops B with an empty set,
            // which flips the app to background.
            override fun onActivityStopped(activity: Activity) {
                // 仍有处于 resumed 状态的页面时保持前台
                updateForeground(resumedClassNames.size > 0)
                ActivityUtils.enabled = isForeground
                startedCount--
            }
        })
    }

    /**
     * Events go out only on a real change, so repeated resumes post a single foreground event.
     */
    fun updateForeground(foreground: Boolean) {
        val changed = isForeground != foreground
        isForeground = foreground
        if (changed) {
            if (foreground) {
                EventBusUtil.post(AppForegroundEvent())
            } else {
                EventBusUtil.post(AppBackgroundEvent())
            }
        }
    }
}
