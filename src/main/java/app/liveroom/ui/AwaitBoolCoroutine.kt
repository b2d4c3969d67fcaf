/*
 * Collects the repository's connection-state flow, handing each value to an AwaitCollector.
 */
package app.liveroom.ui

/**
 * 等待布尔协程（Await Bool Coroutine）
 */
class AwaitBoolCoroutine(private val vm: LiveRoomViewModel) {
  suspend fun run() {
    vm.getRoomRepo().observeConnectionState().collect(AwaitCollector(vm))
  }
}
