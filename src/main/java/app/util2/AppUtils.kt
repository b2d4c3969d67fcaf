/*
 * Checks whether an activity, context or fragment is still usable, reads the app's version name
 * once per process and compares package names. Each check exists as a top-level function, as an
 * extension and as a member of AppUtils, and all three forms run the same top-level code.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.common.CommonBundle.commonBundle
import app.core2.ActivityUtils

/**
 * Caches the version name for the whole process; the first non-null value is kept until the cache
 * is cleared.
 */
private val versionCache = LazyValue("")
private val blankCache = LazyValue("")
val hostPackageName: String
    get() = ActivityUtils.getAppContext().packageName

fun isActivityAlive(activity: Activity?): Boolean {
    return activity != null && !activity.isFinishing && !activity.isDestroyed
}

/**
 * Unwraps ContextWrapper layers until it reaches an Activity or another context, and gives false
 * after 10 layers. Activity is tested first because an Activity is itself a ContextWrapper. A
 * context that is neither counts as alive.
 */
fun isContextAlive(context: Context?, depth: Int = 0): Boolean {
    return if (context != null && depth < 10) {
        when (context) {
            is Activity -> isActivityAlive(context)
            is ContextWrapper -> isContextAlive(context.baseContext, depth + 1)
            else -> true
        }
    } else {
        false
    }
}

fun isFragmentAlive(fragment: Fragment?): Boolean {
    // Alive means the lifecycle is at least CREATED and the host activity is neither finishing nor
    // destroyed. A detached fragment has a null activity and fails.
    return fragment != null && fragment.lifecycle.currentState
        .isAtLeast(Lifecycle.State.CREATED) && isActivityAlive(fragment.activity)
}

/**
 * Returns null only when the context is null. If the lookup fails, nothing is cached and the
 * cache's empty fallback string is returned, so the next call tries again.
 */
fun getVersionName(context: Context?): String? {
    return context?.applicationContext?.let { ctx ->
        versionCache.getOrCreate({
            try {
                val hostPackageName = ctx.packageName
                val info = ctx.packageManager.getPackageInfo(hostPackageName, 0)
                info.versionName
            } catch (e: Exception) {
                commonBundle.logThrowable("versionName", e, "获取版本名称失败")
                null
            }
        })
    }
}

fun isHostPackage(context: Context?): Boolean {
    // TextUtils.equals accepts null, so a null context gives false.
    return TextUtils.equals(context?.packageName, hostPackageName)
}

/** The same checks as extensions: `context.isContextAlive()`, `fragment.isFragmentAlive()`, `fragment.isFragmentAlive`. */
@JvmName("isContextAliveExt")
fun Context?.isContextAlive(): Boolean = isContextAlive(this)

/**
 * JvmName keeps this extension apart on the JVM from the top-level function that takes the same
 * parameter type.
 */
@JvmName("isFragmentAliveExt")
fun Fragment?.isFragmentAlive(): Boolean = isFragmentAlive(this)

val Fragment?.isFragmentAlive: Boolean
    @JvmName("isFragmentAliveProperty")
    get() = isFragmentAlive(this)

/** Callers in the `AppUtils.isFragmentAlive(...)` form reach the same functions. */
object AppUtils {
    // The package-qualified names are needed because these members share the top-level names and
    // would otherwise call themselves.
    val hostPackageName: String
        get() = app.util2.hostPackageName

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean = app.util2.isActivityAlive(activity)

    @JvmStatic
    fun isContextAlive(context: Context?): Boolean = app.util2.isContextAlive(context)

    @JvmStatic
    fun isFragmentAlive(fragment: Fragment?): Boolean = app.util2.isFragmentAlive(fragment)

    @JvmStatic
    fun getVersionName(context: Context?): String? = app.util2.getVersionName(context)

    @JvmStatic
    fun isHostPackage(context: Context?): Boolean = app.util2.isHostPackage(context)
}
