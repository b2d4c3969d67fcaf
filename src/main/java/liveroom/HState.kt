package liveroom

import com.melnetia.jalralio.R

/** String ids of the live room's stopped state (their resources: res/values/live-feature.xml). */
object HState {
    @JvmField val liveStoppedTip: Int = R.string.live_room_stopped_tip
}
