/*
 * Keeps one shared Config whose provider answers lookup; configure runs the caller's block on that
 * same Config, so lookups made afterwards use whatever provider it set.
 */
package app.i18n

import android.content.Context
import java.lang.ref.WeakReference

object AliasManager {

    class Config {
        var appName: String? = null

        var appTag: String? = null

        /** 字典回调对象 */
        var provider: AliasProvider? = null
    }

    private var appContext: WeakReference<Context>? = null
    private var settings = Config()

    /**
     * Returns null while no provider has been set.
     */
    fun lookup(key: String): String? {
        return settings.provider?.lookup(key)
    }

    /**
     * @param context Context
     * @param action Config init
     */
    fun configure(context: Context, action: Config.() -> Unit) {
        this.appContext = WeakReference(context.applicationContext)
        action(this.settings)
    }
}
