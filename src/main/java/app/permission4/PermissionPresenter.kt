/*
 * Runs a runtime permission request on behalf of a view. requestPermissions stores the callback,
 * finds permissions that are not yet granted and that the strategy wants requested, and either
 * reports success, reports the unrequestable ones as denied, or shows a rationale and asks the
 * view for the system dialog. onRequestPermissionsResult later rebuilds deniedPermissions from the
 * grant results and completes the same callback. requestPermissions must therefore run first;
 * otherwise the result handler has no callback to notify.
 */
package app.permission4

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.core2.ActivityUtils
import app.permission.PermissionConfig
import app.permission2.PermissionRequestChecker
import app.permission2.PermissionResultCallback
import app.res.primary.LOG
import app.res.primary.PermissionModule
import com.obrovan.base.util.utils.JsonUtil
import storage.StorageManager

internal class PermissionPresenter(val view: PermissionView, val strategy: PermissionRequestChecker) {
    private var deniedPermissions: List<String>? = null
    private var callback: PermissionResultCallback? = null

    private val TAG = PermissionPresenter::class.java.simpleName

    /**
     * compareValues sorts a null priority, including one from a null config, before any non-null
     * value. Non-null priorities sort ascending.
     */
    class PriorityComparator : Comparator<PermissionConfig?> {
        override fun compare(p0: PermissionConfig?, p1: PermissionConfig?): Int {
            return compareValues(p0?.priority, p1?.priority)
        }
    }

    /**
     * 展示待申请权限的说明，按优先级排序并按标题去重
     */
    private fun reportDenied() {
        // Keeps only the denied permissions that strategy.hasPermission accepts. distinctBy keeps
        // the first config per title, so after sorting, priorities 1 and 3 under one title leave
        // the priority 1 entry.
        val configs = deniedPermissions?.filter {
            strategy.hasPermission(it)
        }?.map {
            PermissionModule.getPermissionConfig(it)
        }?.sortedWith(PriorityComparator())?.distinctBy {
            it?.title?.invoke()
        }
        view.showRationale(configs)
    }

    /**
     * Reads a per-permission flag stored under the permission name plus the suffix; it is false
     * when nothing was stored.
     */
    private fun isRefused(permission: String): Boolean =
        StorageManager.getSecondaryStore().getBoolean(permission + "_refuse", false)

    fun onRequestPermissionsResult(permissions: Array<out String>, grantResults: IntArray) {
        // Pairs each permission with the grant result at the same index and collects the ones not
        // granted.
        deniedPermissions = ArrayList<String>().apply {
            permissions.forEachIndexed { index, permission ->
                val granted = grantResults[index] == PackageManager.PERMISSION_GRANTED
                onPermissionHandled(permission)
                if (!granted) {
                    add(permission)
                }
            }
        }
        view.close()

        deniedPermissions?.let {
            // An empty list means every permission in this result was granted, so onGranted
            // receives the whole permissions array.
            if (it.isEmpty()) {
                callback?.onGranted(permissions.toList())
            } else {
                callback?.onDenied(it)
            }
        }
    }

    /**
     * 申请权限成功或失败回调
     */
    private fun onPermissionHandled(permission: String) {
    }

    /**
     * 申请权限
     */
    fun requestPermissions(permissions: Array<String>?, callback: PermissionResultCallback?) {
        LOG.i(TAG, "requestPermissions:: permissions=${JsonUtil.toJson(permissions)}")
        this.callback = callback
        // With nothing to request, the view closes and the callback is not called.
        if (permissions.isNullOrEmpty()) {
            view.close()
            return
        }

        // A permission the strategy declines to request is dropped here. For example, with CAMERA
        // granted and LOCATION missing, deniedPermissions becomes [LOCATION].
        deniedPermissions = permissions.filter {
            ContextCompat.checkSelfPermission(ActivityUtils.getAppContext(), it) != PackageManager.PERMISSION_GRANTED && strategy.isRequestPermission(it)
        }
        LOG.i(TAG, "requestPermissions:: deniedPermissions = $deniedPermissions")

        if (deniedPermissions.isNullOrEmpty()) {
            view.close()
            callback?.onGranted(permissions.toList())
        } else {
            // 过滤无法请求的权限
            val unRequested = deniedPermissions?.filter {
                LOG.i(TAG, "requestPermissions:: permission=$it, should=${view.canRequest(it)} , isRefuse=${isRefused(it)}")
                // A permission is unrequestable only when the view cannot request it and it was
                // refused before.
                !view.canRequest(it) && isRefused(it)
            }

            if (unRequested.isNullOrEmpty()) {
                LOG.i(TAG, "requestPermissions:: following permissions can request, start request for permissions = $unRequested")
                // 展示权限说明
                reportDenied()

                // Stores the current time under a fixed key whenever fine or coarse location is
                // among the permissions about to be requested.
                if (deniedPermissions?.contains(Manifest.permission.ACCESS_FINE_LOCATION) == true || deniedPermissions?.contains(Manifest.permission.ACCESS_COARSE_LOCATION) == true) {
                    LOG.i(TAG, "requestPermissions :: record request location permission time")
                    StorageManager.getSecondaryStore().putLong("perf_permission_location_last_request_time", System.currentTimeMillis())
                }

                // 系统框处理
                view.requestPermissions(deniedPermissions?.toTypedArray())

            } else {
                // If any permission is unrequestable, nothing is requested, and onDenied receives
                // only the unrequestable ones, not the rest of deniedPermissions.
                LOG.w(TAG, "requestPermissions:: all permissions can't request, permissions = $unRequested, treat as denied")
                view.close()
                callback?.onDenied(unRequested)
            }
        }

    }
}
