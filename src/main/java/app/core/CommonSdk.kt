/*
 * Holds the core module's logger and config; initialize weakly keeps the application context,
 * applies the config block, then starts A/B test setup.
 */
package app.core

import android.content.Context
import app.log4.LogFacade
import com.obrovan.data.ab.AbTestUtils
import java.lang.ref.WeakReference

/**
 * Core SDK entry.
 */
object CommonSdk {
    private val tag = CommonSdk::class.java.simpleName
    private var appContext: WeakReference<Context>? = null
    val logger = LogFacade.forTag("core:common")
    var config = Config()
        private set

    data class Config(
        var debug: Boolean = false
    )

    fun initialize(context: Context, init: Config.() -> Unit) {
        this.appContext = WeakReference(context.applicationContext)
        /**
         * Mutates the existing Config in place, so repeated calls keep earlier settings.
         */
        config.apply(init)
        logger.verbose(tag, "initialize :: config = $config")
        AbTestUtils.initAbTest()
    }
}
