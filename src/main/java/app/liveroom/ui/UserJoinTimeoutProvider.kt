package app.liveroom.ui

import app.config3.AppRuntime

/**
 * 用户加入超时时长（User Join Timeout Provider）
 * - 读取 1v1 直播配置中的 user_join_timeout_duration，未配置时返回 10
 */
object UserJoinTimeoutProvider : () -> Int {
  override fun invoke(): Int {
    val store = AppRuntime.instance.store
    val settingsRef = store.setting
    // Any null link in the settings chain falls back to 10.
    return settingsRef.modules?.live?.live_1v1_config?.user_join_timeout_duration ?: 10
  }
}
