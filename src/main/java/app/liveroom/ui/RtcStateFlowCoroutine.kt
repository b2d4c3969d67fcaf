/*
 * Turns room events into a StateFlow in the given scope and collects it with one
 * RtcStateCollector.
 */
package app.liveroom.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.stateIn
import kotlin.jvm.internal.Ref

/**
 * RTC 状态流协程（Rtc State Flow Coroutine）
 */
class RtcStateFlowCoroutine(private val vm: LiveRoomViewModel) {
  suspend fun run(scope: CoroutineScope) {
    // Starts empty and is created once per run, so every emission sees the same job.
    val kickOutJob: Ref.ObjectRef<Job?> = Ref.ObjectRef()
    // stateIn suspends until the first event arrives, and it skips a value equal to the current
    // one.
    val flow = vm.getRoomRepo().observeRoomEvents().stateIn(scope)
    flow.collect(RtcStateCollector(vm, kickOutJob, scope))
  }
}
