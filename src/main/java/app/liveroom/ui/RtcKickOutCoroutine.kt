package app.liveroom.ui

/**
 * RTC 状态下启动的协程，重置房间会话（Rtc Kick Out Coroutine）
 */
class RtcKickOutCoroutine(
  private val vm: LiveRoomViewModel
) {
  suspend fun run() {
    // Launched by RtcStateCollector, which won't relaunch while this job is still active.
    vm.getRoomRepo().resetSession()
  }
}
