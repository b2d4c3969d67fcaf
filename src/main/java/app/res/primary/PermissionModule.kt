/*
 * Process-wide holder for permission support: it keeps a weak reference to the application
 * context, one PermissionManager2 instance exposed as logger, a request checker that only this
 * object can replace, and a mutable Config. initialize must run before getAppContext, which throws
 * until then. The optional settings lambda edits that Config in place, and getPermissionConfig
 * looks there first before falling back to PermissionConfig.findByPermission.
 */
package app.res.primary

import android.content.Context
import app.permission.PermissionConfig
import app.permission2.DefaultPermissionChecker
import app.permission2.PermissionManager
import app.permission2.PermissionManager2
import app.permission2.PermissionRequestChecker
import java.lang.ref.WeakReference

object PermissionModule {
    private val TAG = PermissionModule::class.java.simpleName

    private var appContext: WeakReference<Context>? = null

    @JvmStatic
    val logger: PermissionManager = PermissionManager2()

    var permissionHandler: PermissionRequestChecker = DefaultPermissionChecker()
        private set

    private var config = Config()

    fun getAppContext(): Context {
        // Also throws once the weakly held context has been collected.
        return appContext?.get() ?: throw RuntimeException("PermissionModule not initialized yet!")
    }

    fun getPermissionConfig(conf: String?): PermissionConfig? {
        conf ?: return null
        return config.permissionConfigs[conf] ?: PermissionConfig.findByPermission(conf)
    }

    fun initialize(context: Context, settings: ((Config) -> Unit)? = null) {
        LOG.i(TAG, "initialize ::")
        appContext = WeakReference(context.applicationContext) // application context
        settings?.invoke(config)
    }

    fun getPermissionManager(): PermissionManager = logger

    data class Config(
        var permissionConfigs: Map<String, PermissionConfig> = emptyMap()
    )
}
