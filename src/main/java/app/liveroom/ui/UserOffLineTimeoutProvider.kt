package app.liveroom.ui

import app.config3.AppRuntime

/**
 * 用户离线超时时长（User Offline Timeout Provider）
 * - 读取 1v1 直播配置中的 user_off_line_timeout_duration，未配置时返回 5
 */
object UserOffLineTimeoutProvider : () -> Int {
  override fun invoke(): Int {
    val store = AppRuntime.instance.store
    val settingsRef = store.setting
    // A missing module, live section or 1v1 config yields the default 5.
    return settingsRef.modules?.live?.live_1v1_config?.user_off_line_timeout_duration ?: 5
  }
}
