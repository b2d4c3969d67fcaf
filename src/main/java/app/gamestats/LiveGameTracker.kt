/*
 * Reports game events to analytics: game loading, latency, and resource checks, downloads and
 * unzipping. Each method builds one event from its arguments. The two load-outcome methods send to
 * the APM monitor with a value string, and the rest send to the event tracker as key-value maps of
 * strings. Nullable arguments are sent as empty strings, so every key of an event is always
 * present. The object holds no state beyond its log tag, so its methods can be called in any
 * order.
 */
package app.gamestats

import app.analytics.Analytics

object LiveGameTracker {

    private val TAG = LiveGameTracker::class.java.simpleName

    /**
     * Success is sent as the monitor value 0 and failure as 1, and path defaults to an empty
     * string.
     */
    @JvmStatic
    fun trackLiveGameLoad(success: Boolean, gameId: String, message: String, path: String = "") {
        Analytics.apm()
                .trackApmMonitor("live_game", "game_load", (if (success) "0" else "1")) {
                    put("game_id", gameId)
                    put("message", message)
                    put("path", path)
                }
    }

    /**
     * The load time itself is the monitor value, sent as decimal text, and vendor is fixed to
     * baishun.
     */
    @JvmStatic
    fun trackGameLoadBaishun(loadTime: Long, gameId: String, message: String, path: String) {
        app.ui.LOGGER.i(TAG, "trackGameLoadTimePerform loadTime = $loadTime gameId = $gameId message = $message path = $path")
        Analytics.apm().trackApmMonitor("game", "game_load_baishun", loadTime.toString()) {
            put("game_id", gameId)
            put("message", message)
            put("path", path)
            put("vendor", "baishun")
        }
    }

    @JvmStatic
    fun trackLiveGameLatency(gameId: String, latency: String) {
        // Latency is passed through as given, with no parsing.
        Analytics.tracker().track("feature/live_game_latency") {
            put("game_id", gameId)
            put("latency", latency)
        }
    }

    /**
     * 加载游戏状态
     * gameId 游戏ID
     * loadState 加载状态
     */
    @JvmStatic
    fun trackLoadGame(gameId: String?, loadState: String, url: String? = null, costTime: Long = 0L) {
        app.ui.LOGGER.i(TAG, "trackLoadGame gameId = $gameId loadState = $loadState url = $url costTime = $costTime")
        Analytics.tracker().track("feature/live_game_load_game") {
            put("game_id", gameId ?: "")
            put("load_state", loadState.toString())
            put("url", url ?: "")
            // costTime defaults to 0, so a call without it records cost_time as the text 0.
            put("cost_time", costTime.toString())
        }
    }

    /**
     * 游戏资源下载
     * gameId 游戏ID
     * state  状态
     */
    @JvmStatic
    fun trackGameResDownload(time: Long, gameId: String?, state: Int, message: String? = null) {
        Analytics.tracker().track("feature/live_game_res_download") {
            put("time", time.toString())
            put("game_id", gameId ?: "")
            put("state", state.toString())
            put("message", message ?: "")
        }
    }

    /**
     * 检查游戏资源打点
     * gameId 游戏ID
     * url 游戏url
     * isFolderPathExists 文件夹是否存在
     * isNeedDownload 是否需要下载
     */
    @JvmStatic
    fun trackGameResNeedDownload(gameId: String?, gameVersion: String?, oldGameVersion: String?, url: String?, isFolderPathExists: Boolean, isNeedDownload: Boolean) {
        Analytics.tracker().track("feature/live_game_res_need_download") {
            put("game_id", gameId ?: "")
            put("game_version", gameVersion ?: "")
            put("old_game_version", oldGameVersion ?: "")
            put("url", url ?: "")
            // Booleans are sent as the strings true or false.
            put("folder_path_exists", isFolderPathExists.toString())
            put("need_download", isNeedDownload.toString())
        }
    }

    /**
     * 解压游戏资源
     * gameId 游戏ID
     * state 状态
     */
    @JvmStatic
    fun trackGameResZip(gameId: String?, state: Int, message: String? = null) {
        Analytics.tracker().track("feature/live_game_res_zip") {
            put("game_id", gameId ?: "")
            put("state", state.toString())
            put("message", message ?: "")
        }
    }
}
