/*
 * Keeps process-wide login state: an application Context held weakly, a shared Logger and a
 * Config. install runs the caller's block on the current config and then calls initialize, which
 * does nothing outside the host package. initSubModules is separate from initialize; it resets
 * LoginLogger and starts PushModule.
 */
package app.login5

import android.app.Application
import android.content.Context
import app.log4.LogFacade
import app.log4.Logger
import app.util2.AppUtils
import feature.login.LoginLogger
import push.PushModule
import java.lang.ref.WeakReference

/**
 * 登录模块的总入口，管理子模块的初始化
 */
object LoginFeature {

    /**
     * Stays null until initialize runs in the host package; the weak reference does not keep the
     * context alive.
     */
    var appContext: WeakReference<Context>? = null

    val logger: Logger = LogFacade.forTag("feature:login:main")

    @JvmStatic
    fun getFeature(): Logger = logger

    private val TAG = LoginFeature::class.java.simpleName

    class Config

    var config = Config()

    /**
     * 初始化方法
     *
     * @param context
     * @param block
     */
    @JvmStatic
    fun install(context: Context, block: Config.() -> Unit) {
        // The block changes the existing Config object in place, so applyConfig later reassigns
        // the same instance.
        block(config)
        initialize(context, config)
    }

    @JvmStatic
    fun initialize(context: Context, config: Config?) {
        if (!AppUtils.isHostPackage(context)) {
            return
        }
        logger.i(TAG, "initialize ::")
        // Any non-Application context is swapped for its application context, so a shorter-lived
        // context is never the one stored.
        appContext = if (context is Application) {
            WeakReference(context)
        } else {
            WeakReference(context.applicationContext)
        }
        setConfig(config)
    }

    @JvmStatic
    fun initSubModules() {

        LoginLogger.resetState()

        PushModule.initialize()
    }

    @JvmName("applyConfig")
    private fun setConfig(config: Config?) {
        logger.i(TAG, "setConfig :: config = $config")
        // A null config leaves the current one unchanged.
        config?.let {
            LoginFeature.config = config
        }
    }
}
