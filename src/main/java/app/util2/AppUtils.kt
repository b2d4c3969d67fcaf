package app.util2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.common.commonBundle

private val versionCache = LazyValue("")
private val blankCache = LazyValue("")
val hostPackageName: String
    get() = GStateImpl.hostInfo.packageName()

fun isActivityAlive(activity: Activity?): Boolean {
    return activity != null && !activity.isFinishing && !activity.isDestroyed
}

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
    return fragment != null && fragment.lifecycle.currentState
        .isAtLeast(Lifecycle.State.CREATED) && isActivityAlive(fragment.activity)
}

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
    return TextUtils.equals(context?.packageName, hostPackageName)
}
