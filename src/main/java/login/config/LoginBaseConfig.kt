/*
 * Keeps process-wide login settings: initialize stores a weak application-context reference and
 * lets the caller fill the shared Config.
 */
package login.config

import android.content.Context
import app.log4.LogFacade
import java.lang.ref.WeakReference

object LoginBaseConfig {

    private var contextRef: WeakReference<Context>? = null

    private val logger = LogFacade.forTag("feature:login:login-base")


    var config = Config()
        private set


    @JvmStatic
    fun initialize(context: Context, block: Config.() -> Unit) {
        contextRef = WeakReference(context.applicationContext)
        // Repeated calls mutate the same instance, so fields set earlier persist.
        config.apply(block)
    }


    class Config {
        var appName: String? = null
        var token: String? = null
        var channel: String? = null
    }
}
