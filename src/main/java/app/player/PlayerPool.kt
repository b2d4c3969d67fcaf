/*
 * Keeps a list of URL and player pairs and tears down the player whose URL matches a given one.
 * URLs are compared after UrlConverter's RTMP to FLV conversion, on the part before the first '?',
 * so different query strings do not stop a match. The listener is held only through a
 * SoftReference.
 */
package app.player

import app.config5.AppConfig
import app.config5.AppLogger

import org.koin.core.context.GlobalContext

import java.lang.ref.SoftReference

class PlayerPool : PlayerController {
    companion object {
        private val playerProvider: PlayerController by GlobalContext.get().inject()
    }

    private val tag = PlayerPool::class.java.simpleName
    private val maxCount = 400
    private val players = ArrayList<Pair<String, VideoPlayer>>()
    private val enabled = AppConfig.getConfig().enablePlayerPool
    /**
     * Starts empty; setListener clears the old reference before replacing it.
     */
    private var listenerRef: SoftReference<PlayerController.PlayerListener> = SoftReference(null)

    override fun setListener(listener: PlayerController.PlayerListener) {
        listenerRef.clear()
        listenerRef = SoftReference(listener)
    }

    private fun isSameUrl(url1: String?, url2: String?) =
            (UrlConverter.getFlvFromRtmp(url1 ?: "").split("?").first()
                    == UrlConverter.getFlvFromRtmp(url2 ?: "").split("?").first())


    override fun destroy(url: String) {
        // Only the first matching pair is destroyed and removed; later duplicates stay in the
        // list.
        val kept = players.firstOrNull {
            isSameUrl(it.first, url)
        }

        if (kept != null) {
            kept.second.destroy()
            players.remove(kept)
        }

        // Logs even when nothing matched, in which case kept prints as null.
        AppLogger.getLogger().i(tag, " player destroy  player = $kept url = $url ")
    }
}
