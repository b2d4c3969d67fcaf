/*
 * Collects the repository's stream-list flow, passing each list to a VideoTrackCollector.
 */
package app.liveroom.ui

/**
 * 流协程（Tracks Coroutine）
 */
class VideoTrackCoroutine(private val vm: LiveRoomViewModel) {
  suspend fun run() {
    vm.getRoomRepo().observeStreamList().collect(
      VideoTrackCollector(vm)
    )
  }
}
