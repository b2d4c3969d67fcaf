/*
 * Keeps selfUserFlow in step with the member carried by each stream update.
 */
package app.liveroom.ui

import app.live.model2.LiveMember
import app.live.model2.toMemberSnapshot
import kotlinx.coroutines.flow.FlowCollector

/**
 * 轨变化收集器（Track Change Collector）
 */
class TrackChangeCollector(
  private val vm: LiveRoomViewModel
) : FlowCollector<LiveMember?> {
  override suspend fun emit(value: LiveMember?) {
    // A null value, a null member or a null snapshot ends this emission with no change.
    val member = value?.member ?: return
    val snapshot = member.toMemberSnapshot() ?: return
    // Only a different id is emitted, so changes to other fields of the same user are not pushed.
    if (snapshot.id != vm.selfUserFlow.value.id) {
      vm.selfUserFlow.emit(snapshot)
    }
  }
}
