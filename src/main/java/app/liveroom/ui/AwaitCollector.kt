/*
 * For every connection-state value, waits on the IO dispatcher until the view model's
 * roomReadyLatch is passed; the Boolean itself is ignored.
 */
package app.liveroom.ui

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers as c0_2

/**
 * 等待房间就绪收集器（Await Collector）
 */
class AwaitCollector(private val vm: LiveRoomViewModel) : FlowCollector<Boolean> {
  override suspend fun emit(value: Boolean) {
    // While this wait is pending, emit does not return, so later connection-state values queue
    // behind it.
    withContext(c0_2.IO) {
      AwaitCoroutine(vm).run()
    }
  }
}
