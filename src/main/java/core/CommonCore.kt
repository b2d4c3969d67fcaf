/*
 * Process-wide singleton for the common core module that holds the application context, the module
 * configuration, a tagged logger and a foreground tracker. initialize must run first: it stores
 * the context, applies the caller's settings to config, logs them and registers the tracker with
 * the application.
 */
package core

import android.app.Application
import android.content.Context
import app.lifecycle2.AppForegroundTracker
import app.log4.LogFacade
import java.lang.ref.WeakReference

object CommonCore {
    private val TAG = CommonCore::class.java.simpleName
    var applicationRef: WeakReference<Context>? = null
        private set
    internal val logger = LogFacade.forTag("core:common")

    var config = Config()
        private set
    val helper = AppForegroundTracker()

    @JvmStatic
    fun initialize(application: Application, configure: Config.() -> Unit) {
        // A weak reference keeps the singleton from holding the Application strongly.
        applicationRef = WeakReference(application)
        // The block mutates the existing Config instance, so calling initialize again layers new
        // settings over the earlier ones.
        config.configure()
        logger.v(TAG, "initialize :: config = $config")
        helper.register(application)
    }

    @JvmStatic
    fun login() {
        logger.v(TAG, "login :: ")
    }

    data class Config(
        var memberKey: String = "",
        var memberIv: String = "",
        var isPublish: Boolean = false
    )
}
