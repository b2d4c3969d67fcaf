/*
 * Tracks and requests Android runtime permissions for the app and tells registered listeners when
 * their state changes. A cache holds one PermissionState per AppPermissions entry. Posting a fresh
 * snapshot to the LiveData makes its observer compare it with the cache, notify the listeners,
 * then replace the cache. Requests skip permissions that are already granted, may refuse location
 * requests early, and pass the rest to PermissionActivity; its result goes to a
 * PermissionResultCallback, either supplied by the caller or built from the PermissionCallbacks
 * DSL by the adapters. The denial dialog can open system settings, which marks the cache stale so
 * that the next release() reloads it.
 */
package app.permission2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData as y_2
import app.core2.ActivityUtils
import app.i18n.I18nResources
import app.res.primary.LOG
import app.res.primary.PermissionRequester
import app.res.primary.StringIds
import app.util2.AppSettingsOpener
import app.util2.AppUtils
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.core.permission.permissions.AppPermissions
import com.obrovan.core.permission.permissions.PermissionState
import com.obrovan.core.permission.ui.PermissionActivity
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import denial.DeniedPermissionChecker
import location.LocationPermissionChecker
import permission.PermissionKeyMapper
import text.isNullOrEmpty
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class PermissionManager2 : PermissionManager {
    internal val tag = PermissionManager2::class.java.simpleName

    /**
     * Copy-on-write set: a listener is stored once however often it registers, and iterating while
     * another thread adds a listener cannot throw.
     */
    private val listeners = CopyOnWriteArraySet<PermissionStateListener>()

    /**
     * Time in milliseconds of the last denial dialog that passed every check;
     * showDefaultDeniedDialog uses it to drop calls that come too close together.
     */
    private var lastDialogTime = 0L

    /**
     * Declared after listeners and before the LiveData because field initializers run in order and
     * the observer below reads both this list and the listener set.
     */
    private val permissionStates = CopyOnWriteArrayList<PermissionState>(loadPermissionStates())

    /**
     * observeForever must be called on the main thread, so this class has to be constructed there.
     * A LiveData created with a value delivers it at once, so the first run sees the same states
     * as the cache and reports an empty change list.
     */
    private val permissionStatesLiveData = y_2(permissionStates.toList()).apply {
        observeForever { newStates ->
            val changed = newStates.filterNot { state ->
                val currentState = permissionStates.firstOrNull { it.name == state.name }
                // A state counts as changed when its name is new or its allowed flag differs.
                // Example: cache [CAMERA.false, MIC.true] and new [CAMERA.true, MIC.true] give
                // [CAMERA.true].
                currentState != null && state.allowed == currentState.allowed
            }
            LOG.v(
                tag,
                "onPermissionStateChanged :: state = ${changed.joinToString {
                    "${it.name}.${it.allowed}"
                }}"
            )
            listeners.forEach {
                it.onPermissionStateChanged(changed)
            }
            // The cache is replaced only after the listeners run, so during their callbacks it
            // still holds the previous states.
            permissionStates.clear()
            permissionStates.addAll(newStates)
        }
    }

    @Volatile
    private var needsRefresh = false

    /**
     * Passes onGranted to grantedCallback and onDenied to deniedCallback, then reports true or
     * false to resultCallback. A null list is passed on as an empty list.
     */
    private class PermissionResultAdapter(
        private val callbacks: PermissionCallbacks,
    ) : PermissionResultCallback {
        override fun onDenied(permissions: List<String>?): Boolean {
            callbacks.deniedCallback?.invoke(permissions ?: emptyList())
            callbacks.resultCallback?.invoke(false)
            return true
        }

        override fun onGranted(permissions: List<String>?): Boolean {
            callbacks.grantedCallback?.invoke(permissions ?: emptyList())
            callbacks.resultCallback?.invoke(true)
            return true
        }
    }

    /**
     * Forwards callbacks exactly as PermissionResultAdapter does; requestPermissionsWithCallback
     * uses this one.
     */
    private class PermissionResultAdapter2(
        private val callbacks: PermissionCallbacks,
    ) : PermissionResultCallback {
        override fun onDenied(permissions: List<String>?): Boolean {
            callbacks.deniedCallback?.invoke(permissions ?: emptyList())
            callbacks.resultCallback?.invoke(false)
            return true
        }

        override fun onGranted(permissions: List<String>?): Boolean {
            callbacks.grantedCallback?.invoke(permissions ?: emptyList())
            callbacks.resultCallback?.invoke(true)
            return true
        }
    }

    /**
     * Does nothing unless the user was sent to settings from the denial dialog. The flag is
     * cleared before posting, so only one reload is queued; postValue hands the new snapshot to
     * the observer on the main thread.
     */
    override fun release() {
        if (needsRefresh) {
            LOG.v(tag, "updatePermissionState :: refreshing...")
            needsRefresh = false
            permissionStatesLiveData.postValue(loadPermissionStates())
        }
    }

    override fun registerPermissionListener(listener: PermissionStateListener) {
        listeners.add(listener)
    }

    /**
     * Only opens the app's settings screen through AppSettingsOpener; it stores no state.
     */
    override fun init(context: Context) {
        LOG.i(tag, "goPermissionSetting ::")
        AppSettingsOpener.open(context)
    }

    /**
     * Stops at the first permission that is not granted. An empty list returns true.
     */
    override fun isAllGranted(context: Context, permissions: List<String>): Boolean {
        permissions.forEach {
            if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun requestModulePermissions(
        context: Context,
        modulePermissions: Array<PermissionRequester>,
        init: PermissionCallbacks.() -> Unit,
    ) {
        // Builds the callback holder from the DSL block and wraps it so that the
        // PermissionResultCallback overload below can drive it.
        val requestResult = PermissionCallbacks().apply(init)
        requestModulePermissions(context, modulePermissions, PermissionResultAdapter(requestResult))
    }

    override fun hasModulePermissions(
        context: Context,
        modulePermission: Array<PermissionRequester>,
        onlySysPermissions: Array<String>,
    ): Boolean {
        // Flattens the permissions of every requester; onlySysPermissions is not consulted. No
        // requesters gives an empty list and therefore true.
        val permissions = ArrayList<String>()
        modulePermission.forEach {
            permissions.addAll(it.permissions.toList())
        }
        return isAllGranted(context, permissions)
    }


    override fun checkActivityPermissions(
        activity: Activity,
        permissions: List<String>,
    ): Boolean {
        LOG.d(tag, "shouldShowPermissionHint :: permissions = ${permissions.joinToString()}")
        // Returns true at the first permission that has a rationale to show, or as soon as
        // DeniedPermissionChecker reports the whole list as permanently denied. An empty list
        // returns false.
        permissions.forEach {
            val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
            val deniedPermanent = DeniedPermissionChecker.isDeniedPermanently(activity, permissions)
            LOG.v(
                tag,
                "shouldShowPermissionHint :: find, permission = $it, shouldShow = $shouldShow, deniedPermanent = $deniedPermanent"
            )
            if (shouldShow || deniedPermanent) {
                return true
            }
        }
        return false
    }

    override fun showDefaultDeniedDialog(
        context: Context,
        permissions: List<String>?,
        dismissibleOnBack: Boolean,
        onDenied: () -> Unit,
    ) {
        if (!AppUtils.isContextAlive(context)) return
        val nowTime = System.currentTimeMillis()
        // Example: after a dialog at t=1000, a call at t=1400 (gap 400) is dropped and one at
        // t=1501 goes ahead. lastDialogTime changes only after all three guards pass.
        if (nowTime - lastDialogTime <= 500) {
            return
        }
        if (permissions.isNullOrEmpty()) {
            return
        }
        lastDialogTime = nowTime

        var message = ""
        // without a given message, list the denied permissions
        if (message.isNullOrEmpty()) {
            // Only permissions still not granted are named; names that PermissionKeyMapper cannot
            // map are dropped by getPermissionNames.
            val deniedPermissions = ArrayList<String>()
            permissions.forEach {
                val selfPermission = ContextCompat.checkSelfPermission(context, it)
                LOG.v(tag, "showDefaultDeniedDialog :: add $it, denied")
                if (selfPermission != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(it)
                }
            }
            val separator = I18nResources.getString(ActivityUtils.appContext, StringIds.comma)
            val finalSeparator = I18nResources.getString(ActivityUtils.appContext, StringIds.wo)
            // With separator S and final separator F, the names [A, B, C] become "A S B F C",
            // because only the last separator is swapped.
            val permissionNames = getPermissionNames(deniedPermissions)
            val names = if (permissionNames.size > 1) {
                permissionNames.dropLast(1).joinToString(separator) + finalSeparator + permissionNames.last()
            } else {
                permissionNames.joinToString(separator)
            }
            // The joined names fill both arguments of the format string.
            message = I18nResources.getFormattedString(context, StringIds.influenceFunctionShort, names, names)
        }
        try {
            UiKitTextHintDialog(context).setTitle(
                I18nResources.getString(
                    ActivityUtils.appContext,
                    StringIds.prompt
                )
            ).setContentText(message).setPositiveText(
                    I18nResources.getString(ActivityUtils.appContext, StringIds.strDialogSettings)
                ).setNegativeText(I18nResources.getString(ActivityUtils.appContext, StringIds.cancel))
                .setDismissibleOnBack(dismissibleOnBack).setClickListener(
                    SettingsDialogListener(
                        context,
                        this,
                        onDenied
                    )
                ).show()
        } catch (ignore: Exception) {
            // If building or showing the dialog throws, the caller still gets its denial callback.
            onDenied.invoke()
        }
    }

    /**
     * Replaces only the first occurrence, e.g. "a-b-c" with "-" to "+" gives "a+b-c". A blank
     * search string or one that is not found returns the receiver unchanged.
     */
    fun String.replaceFirst(oldValue: String, newValue: String): String {
        return if (oldValue.isBlank()) this else {
            val index = this.indexOf(oldValue)
            if (index < 0) {
                this
            } else {
                this.replaceRange(index, index + oldValue.length, newValue)
            }
        }
    }

    fun getPermissionNames(permissions: List<String>): List<String> {
        return permissions.mapNotNull {
            PermissionKeyMapper.mapPermission(it)
        }.apply {
            LOG.v(tag, "getPermissionNames :: permissions = $permissions -> $this")
        }
    }

    override fun requestPermissionsWithCallback(
        context: Context,
        permissions: Array<String>?,
        init: PermissionCallbacks.() -> Unit,
    ) {
        val requestResult = PermissionCallbacks().apply(init)
        requestPermissions(context, permissions, PermissionResultAdapter2(requestResult))
    }

    override fun requestPermissions(
        context: Context,
        permissions: Array<String>?,
        callbacks: PermissionResultCallback?,
    ) {
        LOG.v(tag, "requestPermission :: permissions=${permissions?.joinToString()}")
        // Only permissions not yet granted are requested; a null array gives an empty list.
        val filterPermissions = ArrayList<String>().apply {
            permissions?.forEach {
                if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
                    add(it)
                }
            }
        }
        if (filterPermissions.isNotEmpty()) {
            LOG.d(tag, "requestPermission :: performing request permissions = ${filterPermissions.joinToString()}")
            if (filterPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION) || filterPermissions.contains(
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                // The location gate reports the whole original list as denied and starts no
                // activity.
                if (!LocationPermissionChecker.isAvailable()) {
                    LOG.w(tag, "requestPermission :: location permission can't request now")
                    callbacks?.onDenied(permissions?.toList() ?: emptyList())
                    return
                } else {
                    LOG.d(tag, "requestPermission :: location permission can be request")
                }
            }
            if (filterPermissions.isNotEmpty()) {
                PermissionActivity.start(context, filterPermissions.toTypedArray(), object : PermissionResultCallback {
                    override fun onDenied(p: List<String>?): Boolean {
                        // The denial is posted to the main looper 100 ms later rather than
                        // delivered inline.
                        Handler(Looper.getMainLooper()).postDelayed({
                            callbacks?.onDenied(p)
                        }, 100)
                        return false
                    }

                    // The grant is delivered inline. Listeners are then told directly, with one
                    // allowed state for each permission that AppPermissions can map, and unmapped
                    // permissions are dropped. The cached permissionStates list is not updated
                    // here.
                    override fun onGranted(p: List<String>?): Boolean {
                        callbacks?.onGranted(p)
                        listeners.forEach {
                            val changed = p?.map {
                                AppPermissions.fromSystemPermission(it)?.let { PermissionState(it.label, true) }
                            }?.filterNotNull() ?: emptyList()
                            it.onPermissionStateChanged(changed)
                        }
                        return false
                    }
                })
            } else {
                LOG.w(tag, "requestPermission :: not permission can be request now")
                callbacks?.onGranted(permissions?.toList() ?: emptyList())
            }
        } else {
            LOG.d(tag, "requestPermission :: all permission has been granted, no need to request}")
            // When nothing is missing, onGranted gets the full original list, not the empty
            // filtered one.
            callbacks?.onGranted(permissions?.toList() ?: emptyList())
        }
    }


    fun requestModulePermissions(
        context: Context,
        modulePermissions: Array<PermissionRequester>,
        callback: PermissionResultCallback?,
    ) {
        val permissions =
            modulePermissions.flatMapTo(ArrayList()) { it.permissions.toList() }.toTypedArray()

        // Checked before the system request, so it records whether anything was missing at the
        // start.
        val deniedBefore = permissions.any {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }

        requestPermissionsWithCallback(context, permissions) {
            onDenied {
                // A system-level denial passes on the list received from the request and skips the
                // per-requester step.
                callback?.onDenied(it)
            }

            onGranted {
                if (deniedBefore) {
                    // Requesters are cleared only when some permission was missing beforehand; if
                    // all were already granted, their existing state is kept.
                    modulePermissions.forEach {
                        it.clear()
                    }
                }
                // report success only once, after every module is granted
                var finish = false
                modulePermissions.forEach {
                    it.request(context, {
                        it.grantOrDeny(true)
                        // If any requester takes the deny path, callback.onGranted never fires,
                        // and onDenied is sent once instead.
                        if (modulePermissions.all { PermissionRequester.isGranted(it) } && !finish) {
                            callback?.onGranted(permissions.toList())
                            finish = true
                        }
                    }, {
                        it.grantOrDeny(false)
                        if (!finish) {
                            finish = true
                            callback?.onDenied(permissions.toList())
                        }
                    })
                }
            }
        }
    }

    /**
     * Called at construction and on each refresh in release(). Each AppPermissions value becomes a
     * state keyed by its label.
     */
    fun loadPermissionStates(): List<PermissionState> {
        return AppPermissions.values().map {
            PermissionState(it.label, it.isGranted())
        }
    }

    private class SettingsDialogListener constructor(
        private val context: Context,
        private val manager: PermissionManager2,
        private val onDenied: () -> Unit,
    ) : UiKitTextHintDialog.OnClickListener {
        override fun onPositiveClick(customTextHintDialog: UiKitTextHintDialog) {
            if (DeviceUtil.isAppDetailsSettingsSupported()) {
                val intent = Intent()
                // FLAG_ACTIVITY_NEW_TASK lets the settings screen start from a context that is not
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            } else {
                AppSettingsOpener.open(context)
            }
            // Marks the cache stale so that the next release() reloads the states after the user
            // may have changed them in settings.
            manager.needsRefresh = true
        }

        override fun onNegativeClick(customTextHintDialog: UiKitTextHintDialog) {
            onDenied.invoke()
        }

        /**
         * Dismissing the dialog is treated the same as cancelling it: both invoke onDenied.
         */
        override fun onDismiss(dialog: UiKitTextHintDialog) {
            onDenied.invoke()
        }
    }
}
