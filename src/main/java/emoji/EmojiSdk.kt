/*
 * Holds the shared logger and the mutable Config; init applies the caller's block, logs the
 * config, and copies collected emoji files when a context is given.
 */
package emoji

import android.content.Context
import com.obrovan.core.uikit.emoji.utils.FileUtils
import app.log4.LogFacade

object EmojiSdk {
    @JvmField val logger = LogFacade.forTag("core:uikit")
    private val TAG = EmojiSdk::class.java.simpleName

    var config = Config()
        /**
         * Only this module can replace config, but its fields stay mutable.
         */
        internal set

    data class Config(var debug: Boolean = false, var memberAge: Int = 25)

    fun init(context: Context?, init: (Config.() -> Unit)) {
        config.init()
        logger.info(TAG, "initialize :: context = $context, config = $config")

        context?.let {
            FileUtils.collectEmojiCopy(it)
        }
    }
}
