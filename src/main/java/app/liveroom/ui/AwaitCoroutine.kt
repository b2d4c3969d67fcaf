/*
 * Suspends the caller until vm.roomReadyLatch.await() returns.
 */
package app.liveroom.ui

/**
 * 等待房间就绪协程（Await Coroutine）
 */
class AwaitCoroutine(private val vm: LiveRoomViewModel) {
  suspend fun run() {
    vm.roomReadyLatch.await()
  }
}
