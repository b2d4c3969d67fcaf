/*
 * Exposes the effect module's logger through three accessors, each reading
 * UikitEffectModule.logger anew on every call.
 */
package app.effect.cache

import app.log4.Logger
import com.obrovan.core.effect.view.UikitEffectModule

internal object EffectLoggerHolder {

    fun getLogger(): Logger {
        return UikitEffectModule.logger
    }

    val effectLogger: Logger
        get() = UikitEffectModule.logger

    /** The same logger in the call form `EffectLoggerHolder.logger`. */
    val logger: Logger
        @JvmName("loggerValue") get() = UikitEffectModule.logger
}
