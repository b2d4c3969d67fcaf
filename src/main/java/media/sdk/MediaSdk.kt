/*
 * Keeps one media config and an optional result listener for the whole process. initialize runs
 * its lambda once; configure hands the current Config to a lambda for in-place edits and then
 * stores and logs it.
 */
package media.sdk

import callback2.Listener
import image.load.ImageLoadResult
import java.util.concurrent.atomic.AtomicBoolean

object MediaSdk {

    private var callback: Listener? = null

    private val tag = MediaSdk::class.java.simpleName
    var initialized = AtomicBoolean(false)

    private var config: Config = Config()

    @JvmStatic
    fun setConfig(config: Config) {
        logger.i(tag, "setConfig :: config = $config")
        this.config = config
    }

    fun notifyResult(result: ImageLoadResult) {
        // With no listener set, the result is dropped.
        callback?.onEvent(result)
    }

    fun getConfig(): Config = config

    fun initialize(init: (Config) -> Unit) {
        // getAndSet lets only the first caller run the lambda; later calls return at once.
        if (initialized.getAndSet(true)) {
            return
        }
        configure(init)
        logger.i(tag, "initialize ::")
    }

    fun configure(init: (Config) -> Unit) {
        val current = config
        init(current)
        setConfig(current)
    }

    fun setCallback(callback: Listener) {
        this.callback = callback
    }

    data class Config(
        var debug: Boolean = false,
        val circleEnable: Boolean = false,
        var fetcherAsync: Boolean = true, // fetcher 异步加载
        var useALiDns: Boolean = true,
        val ossOptions: OssOptions = OssOptions()
    )


    data class OssOptions(
        val extraParams: List<String> = emptyList(),
        var transcodeImageFormat: String = "",
        val keepVideoSnapshotRatio: Boolean = true,
        var quality: Int = 0,
    )
}
