/*
 * Holds live-base settings and reads two remote configs from the app store, turning them into
 * typed values. Bad or missing config never throws to the caller; it falls back to defaults.
 */
package live.base

import app.config3.AppRuntime
import liveroom.liveRoomModule
import com.obrovan.base.util.utils.JsonUtil
import com.obrovan.core.liveroom.ui.chat.bean.LiveMessageConfig
import text.isNullOrEmpty

object LiveBaseModule {
    val modules = arrayOf(liveRoomModule)
    /**
     * One shared mutable instance: config() and getConfig() both return it, so a change made
     * through either is seen everywhere.
     */
    val defaultConfig = Config()

    data class Config(var enable: Boolean = true, var debug: Boolean = false) {
        fun isDebug(): Boolean = debug
        val isEnabled: Boolean get() = enable
        // Reads the same flag as isDebug, so logging follows the debug setting.
        fun isLogEnabled(): Boolean = debug
    }

    fun config(): Config = defaultConfig
    fun getConfig(): Config = defaultConfig

    /**
     * In milliseconds: 5 * 60 * 1000 = 300000.
     */
    var timeout = 5 * 60 * 1000L // 5 minutes

    /**
     * 聊天 msg 配置
     */
    suspend fun chatLiveMsgConfig(): LiveMessageConfig {
        val liveMsgConfig = AppRuntime.store.getString("live_msg_config")
        FEATURE.d("LiveBaseModule", "liveMsgConfig = $liveMsgConfig")
        return try {
            // A null parse result or any parse exception gives a default LiveMessageConfig.
            JsonUtil.fromJson(liveMsgConfig, LiveMessageConfig::class.java) ?: LiveMessageConfig()
        } catch (e: Exception) {
            FEATURE.e("LiveBaseModule","chatLiveMessageConfig error :: ${e.message}")
            LiveMessageConfig()
        }
    }

    /**
     * 好友等级展示开关配置
     */
    suspend fun showLiveFriendLevel(): Pair<Boolean,Boolean> {
        val friendLevelConfig = AppRuntime.store.getString("friend_level_config")
        FEATURE.d("LiveBaseModule", "friendLevelConfig = $friendLevelConfig")
        // An empty or null config turns both switches off.
        if (isNullOrEmpty(friendLevelConfig)) return Pair(first = false, second = false)
        // The string is parsed once per flag, and a flag is on only if its key equals 1. For
        // example, {"switch":1} gives (true, false), since a missing key reads as 0.
        return Pair(
            first =JsonUtil.toJsonObject(friendLevelConfig)?.optInt("switch") == 1,
            second = JsonUtil.toJsonObject(friendLevelConfig)?.optInt("friends_switch") == 1
        )
    }
}
