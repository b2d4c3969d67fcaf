/*
 * Offers one shared entry point for downloads: init starts the engine with a config, and engine
 * resolves to the imported implementation object.
 */
package app.download

import android.content.Context
import download.manager.DownloadManager as DownloadEngineImpl
import okhttp3.Dns

object DownloadManager {

    /**
     * A timeout of 30 and no custom DNS resolver are the defaults, which defaultConfig holds.
     */
    data class Config(
            val timeout: Long = 30L,
            val customDns: Dns? = null
    )

    fun init(context: Context, config: DownloadConfig) {
        engine.start(context, config)
    }

    val engine: DownloadEngine
        get() = DownloadEngineImpl

    val defaultConfig: Config = Config()
}
