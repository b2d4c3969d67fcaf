/*
 * Declares one interface for permission work: plain and module-level requests, grant checks, a
 * default denial dialog, state listeners and release. Results come back either through a
 * PermissionResultCallback object or through a PermissionCallbacks builder lambda. Several
 * parameters are nullable, so implementations must accept null arrays or callbacks. Default
 * arguments let callers omit the back-dismiss flag, the denial action and the module or system
 * permission arrays.
 */
package app.permission2

import android.app.Activity
import android.content.Context
import app.res.primary.PermissionRequester

/**
 * 统一管理权限请求
 */
interface PermissionManager {

    fun init(context: Context)
    // 功能权限请求
    fun requestPermissions(context: Context, permissions: Array<String>?, callbacks: PermissionResultCallback?)
    // 模块权限请求
    fun requestModulePermissions(context: Context, modulePermissions: Array<PermissionRequester>, init: PermissionCallbacks.() -> Unit)
    // 检查Activity是否具备所有权限
    fun checkActivityPermissions(activity: Activity, permissions: List<String>): Boolean
    // 显示默认权限被拒绝弹窗
    fun showDefaultDeniedDialog(context: Context, permissions: List<String>?, dismissibleOnBack: Boolean = true, onDenied: () -> Unit = {})
    // 权限请求，通过回调返回结果
    fun requestPermissionsWithCallback(context: Context, permissions: Array<String>?, init: PermissionCallbacks.() -> Unit)
    // 检查模块权限
    fun hasModulePermissions(context: Context, modulePermission: Array<PermissionRequester> = emptyArray(), onlySysPermissions: Array<String> = emptyArray()): Boolean
    // 是否全部已授予
    fun isAllGranted(context: Context, permissions: List<String>): Boolean

    /**
     * Registered listeners receive lists of PermissionState values.
     */
    fun registerPermissionListener(listener:PermissionStateListener)
    fun release()
}
