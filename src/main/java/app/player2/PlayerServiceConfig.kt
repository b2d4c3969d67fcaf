package app.player2

import media.loadcontrol.LoadControlConfig

/**
 * 播放器服务配置信息。
 *
 * @param loadControl 直播均衡
 */
data class PlayerServiceConfig(
    var loadControl: LoadControlConfig = LoadControlConfig()
)
