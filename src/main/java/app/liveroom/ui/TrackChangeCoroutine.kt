/*
 * Passes each value of roomRepo.observeStreams() to a TrackChangeCollector.
 */
package app.liveroom.ui

/**
 * 轨变化协程（Track Change Coroutine）
 */
class TrackChangeCoroutine(private val vm: LiveRoomViewModel) {
  suspend fun run() {
    vm.roomRepo.observeStreams().collect(TrackChangeCollector(vm))
  }
}
