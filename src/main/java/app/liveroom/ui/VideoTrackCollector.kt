/*
 * For each stream list, stores it in LiveStreamState, republishes it as the seat list, and updates
 * the self user from the first member whose mic is on. It then emits the real-name check result
 * and clears the pending flag.
 */
package app.liveroom.ui

import app.pelrilio.RealNameAuthChecker
import app.live.model2.LiveMember
import app.live.model2.toMemberSnapshot
import live.repo.LiveStreamState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 视频轨收集器（Video Track Collector）
 */
class VideoTrackCollector(
  private val vm: LiveRoomViewModel
) : FlowCollector<List<LiveMember>> {
  override suspend fun emit(value: List<LiveMember>) {
    LiveStreamState.instance.setStreams(value)

    // Picks the first video mic at index 2, or null when none matches; the next lookup does the
    // same for index 3.
    val mainStream = value.firstOrNull {
      it.mic.type == "video" && it.mic.index == 2
    }
    val assistStream = value.firstOrNull {
      it.mic.type == "video" && it.mic.index == 3
    }

    if (vm.isHost()) {
      vm.isUserOnMic(mainStream?.member?.userId)
    }
    if (vm.isHost()) {
      vm.isUserOnMic(assistStream?.member?.userId)
    }

    vm.diffFriendsOf(value)
    vm.getSeatList().emit(value)

    // Only the first member whose mic is on counts, whatever its mic type.
    val onMicMember = value.firstOrNull { (it.mic.isOn) }?.member
    onMicMember?.let { member ->
      val snapshot = member.toMemberSnapshot()
      // Uses the same id check as TrackChangeCollector, so the current self user is not emitted
      // again.
      if (snapshot != null && snapshot.id != vm.getSelfUserFlow().value.id) {
        vm.getSelfUserFlow().emit(snapshot)
      }
    }

    vm.getSeatInfoFlow().emit(
      RealNameAuthChecker.instance.needsRealNameAuth(vm.getUserRepo(), value)
    )
    // Runs last, so the room stops pending only after every emission above has returned.
    vm.setRoomPending(false)
  }
}
