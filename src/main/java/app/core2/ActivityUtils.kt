package app.core2

import android.app.Activity
import android.content.Context
import core.CommonCore
import core.getLogger
import app.network.NetworkManager
import signing.EnvType

object ActivityUtils {

    private val TAG = ActivityUtils::class.java.simpleName
    var enabled = false


    @JvmStatic
    fun hasActivity(activityClazz: Class<out Activity>): Boolean {
        return findActivity(activityClazz) != null
    }


    fun isUserAllowed(): Boolean {
        return CommonCore.config.isPublish
    }

    @JvmStatic
    fun <T : Activity> findActivity(activityClazz: Class<T>): T? {
        // Cleared weak references are skipped. Matching is by exact class, so subclasses never
        // match, and the first match that is finishing returns null without checking any later
        // instance.
        CommonCore.helper.activityStack.forEach {
            val activity = it.get()
            if (activity?.javaClass == activityClazz) {
                if (activity.isFinishing) {
                    return null
                } else if (activity.javaClass.simpleName == activityClazz.simpleName) {
                    return activity as T
                }
            }
        }
        return null
    }

    @JvmStatic
    fun isTestEnvironment(): Boolean {
        // The environment is named by EnvType from the server host; a "test" one counts.
        return EnvType.getEnvType(NetworkManager.config.apiConfig.serverUrl).contains("test")
    }

    @JvmStatic
    fun getAppContext(): Context {
        // Throws if the context reference was never set or has since been cleared.
        return CommonCore.applicationRef?.get() ?: throw IllegalStateException("CommonModule not initialized yet!")
    }

    /** The application context in the property form `ActivityUtils.appContext`. */
    val appContext: Context
        @JvmName("appContextValue") get() = getAppContext()

    @JvmStatic
    fun getTargetSdkVersion(): Int {
        // Stays 0 when no context is available or the package lookup throws, since every exception
        // is swallowed.
        var targetSdkVersion = 0
        try {
            ActivityUtils.getAppContext().let {
                val info = it.packageManager.getPackageInfo(it.packageName, 0)
                targetSdkVersion = info.applicationInfo.targetSdkVersion
            }
        } catch (e: Exception) {
        }
        return targetSdkVersion
    }


    /** Whether an activity of the app is started (the app is in the foreground). */
    @JvmStatic
    fun isAppVisible(): Boolean = CommonCore.helper.isForeground

    @JvmStatic
    fun getTopActivity(): Activity? {
        return CommonCore.helper.currentActivity?.get()
    }


    /**
     * Finishes every live activity except those whose class equals, or is a supertype of, one of
     * the given classes.
     */
    fun finishActivitiesExcept(vararg except: Class<out Activity>) {
        CommonCore.helper.activityStack.forEach {
            it.get()?.apply {
                var needClose = true
                for (exceptActivity in except) {
                    if (javaClass.isAssignableFrom(exceptActivity)) {
                        needClose = false
                    }
                }
                if (needClose && !isFinishing) {
                    finish()
                    getLogger().v(TAG, "killAllActivities :: activity = " + javaClass.simpleName)
                }
            }
        }
    }

    /**
     * Finishes only live activities whose class equals, or is a supertype of, one of the given
     * classes (finishActivitiesExcept keeps them); with no arguments nothing is finished.
     */
    fun finishActivities(vararg except: Class<out Activity>) {
        CommonCore.helper.activityStack.forEach {
            it.get()?.apply {
                var needClose = false
                for (exceptActivity in except) {
                    if (javaClass.isAssignableFrom(exceptActivity)) {
                        needClose = true
                    }
                }
                if (needClose && !isFinishing) {
                    finish()
                    getLogger().v(TAG, "killAllActivities :: activity = " + javaClass.simpleName)
                }
            }
        }
    }

}
